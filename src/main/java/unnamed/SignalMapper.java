/*
 * Function1 that casts its argument to yads.dp0 and returns yads.ci1.a of it.
 */
package unnamed;

public final class SignalMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return yads.ci1.a((yads.dp0) obj);
    }
}
