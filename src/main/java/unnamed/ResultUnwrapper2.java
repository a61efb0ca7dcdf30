/*
 * Function1 that passes its argument to yads.rz0.f and returns the result.
 */
package unnamed;

public final class ResultUnwrapper2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.rz0.f(obj);
    }
}
