/*
 * Stateless one-argument function that forwards its argument to a static helper.
 */
package unnamed;

public final class ForwardingFunction3 implements dq2 {
    @Override
    public final Object invoke(Object state) {
        return yads.mx0.a(state);
    }
}
