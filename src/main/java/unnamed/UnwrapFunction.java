/*
 * One-argument function forwarding its argument to a static helper and returning that result.
 */
package unnamed;

public final class UnwrapFunction implements Function1 {
    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        return yads.k51.e(obj);
    }
}
