/*
 * No-argument function that returns the result of a static factory call each time it is invoked.
 */
package unnamed;

public final class SupplierThunk implements Function0 {
    @Override
    public final Object invoke() {
        return yads.rd0.m();
    }
}
