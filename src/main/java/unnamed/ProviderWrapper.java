/*
 * On each get, reads SettingsData from the wrapped factory and returns a new ResourceProvider
 * built from it.
 */
package unnamed;

public final class ProviderWrapper implements TypedProvider {
    public final ServiceFactory8 provider;

    public ProviderWrapper(ServiceFactory8 serviceFactory8) {
        this.provider = serviceFactory8;
    }

    @Override
    public final Object get() {
        SettingsData settingsData = (SettingsData) this.provider.get();
        return new ResourceProvider(settingsData);
    }
}
