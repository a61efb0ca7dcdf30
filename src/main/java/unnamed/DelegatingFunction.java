/*
 * Function1 that forwards its argument unchanged to the static yads.d71.g and returns the result.
 */
package unnamed;

public final class DelegatingFunction implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return yads.d71.g(p0);
    }
}
