/*
 * A no-argument callback that returns the result of one static call.
 */
package unnamed;

public final class SupplierAction2 implements NoArgCallback {
    @Override
    public final Object invoke() {
        return yads.de2.a();
    }
}
