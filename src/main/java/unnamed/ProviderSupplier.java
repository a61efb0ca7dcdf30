/*
 * Returns ProviderRegistry's current default provider each time it is invoked.
 */
package unnamed;

public final class ProviderSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ProviderRegistry.defaultProvider;
    }
}
