/*
 * Each get call fetches SettingsData from the wrapped factory and wraps it in a new
 * SettingsWrapper.
 */
package unnamed;

public final class ProviderWrapper4 implements TypedProvider {

        public final ServiceFactory8 provider;

        public ProviderWrapper4(ServiceFactory8 serviceFactory8) {
            this.provider = serviceFactory8;
        }

        @Override
        public final Object get() {
            return new SettingsWrapper((SettingsData) provider.get());
        }
    }
