/*
 * Supplies a new CoroutineContextHolder on each get call, wrapping the SettingsData the delegate
 * provider returns at that moment.
 */
package unnamed;

public final class ProviderFactory3 implements Provider2 {
   public final ServiceFactory8 delegateProvider;

   public ProviderFactory3(ServiceFactory8 delegateProvider) {
      this.delegateProvider = delegateProvider;
   }

   @Override
   public final Object get() {
      return new CoroutineContextHolder((SettingsData)this.delegateProvider.get());
   }
}
