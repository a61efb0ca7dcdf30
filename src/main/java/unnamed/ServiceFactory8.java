/*
 * On each get, fetches a SettingsSource from the provider and returns a new SettingsData built on
 * it.
 */
package unnamed;

public final class ServiceFactory8 implements TypedProvider {
    public final Provider4<SettingsSource> provider;

    public ServiceFactory8(Provider4<SettingsSource> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        SettingsSource source = this.provider.get();
        return new SettingsData(source);
    }
}
