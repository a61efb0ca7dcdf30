package unnamed;

public final class ServiceProvider2 implements TypedProvider {
    public final ServiceFactory8 provider;

    public ServiceProvider2(ServiceFactory8 serviceFactory8) {
        this.provider = serviceFactory8;
    }

    @Override
    public final Object get() {
        // Builds a new SettingsHolder around the provider's current value on every get.
        SettingsData b = (SettingsData) this.provider.get();
        return new SettingsHolder(b);
    }
}
