/*
 * Function1 that forwards its argument to the static yads.rz0.e and returns the result.
 */
package unnamed;

public final class ValueConverterFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.rz0.e(obj);
    }
}
