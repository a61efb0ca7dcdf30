/*
 * Zero-argument callback that returns the result of a static factory call on every invoke.
 */
package unnamed;

public final class SdkSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return yads.gm2.a();
    }
}
