/*
 * Stateless Function1 that passes each argument to the static helper d71.c and returns its result.
 */
package unnamed;

public final class ValueMapper2 implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return yads.d71.c(p0);
    }
}
