/*
 * Function0 whose invoke returns the result of yads.rd0.l.
 */
package unnamed;

public final class RdInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return yads.rd0.l();
    }
}
