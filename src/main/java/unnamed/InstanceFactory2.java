/*
 * No-argument function returning the result of one static factory call each time it is invoked.
 */
package unnamed;

public final class InstanceFactory2 implements Function0 {
    @Override // unnamed.Function0
    public final Object invoke() {
        return yads.ih2.a();
    }
}
