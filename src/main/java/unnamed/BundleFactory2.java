/*
 * Builds a new StorageScanViewModel on every get call. Each constructor dependency is pulled from
 * its provider at that moment, and a fresh PathFilter is created directly.
 */
package unnamed;

public final class BundleFactory2 implements Provider2 {
   public final AppRepositoryProvider configProvider;
   public final ProviderWrapper2 stateProvider;
   public final ServiceProvider2 storageProvider;
   public final ProviderFactory3 clientProvider;
   public final ProviderWrapper settingsProvider;
   public final Lazy<EventBus> timerProvider;
   public final Lazy<ResumeEventBus> cacheProvider;

   public BundleFactory2(AppRepositoryProvider configProvider, ProviderWrapper2 stateProvider, ServiceProvider2 storageProvider, ProviderFactory3 clientProvider, ProviderWrapper settingsProvider, Lazy timerProvider, Lazy cacheProvider) {
      this.configProvider = configProvider;
      this.stateProvider = stateProvider;
      this.storageProvider = storageProvider;
      this.clientProvider = clientProvider;
      this.settingsProvider = settingsProvider;
      this.timerProvider = timerProvider;
      this.cacheProvider = cacheProvider;
   }

   @Override
   public final Object get() {
      // Argument order must match the StorageScanViewModel constructor, and each cast throws
      // ClassCastException if a provider yields a different type. Nothing is cached here, so
      // repeated calls return distinct view models.
      return new StorageScanViewModel((AppRepository)this.configProvider.get(), new PathFilter(), (SettingsWrapper)this.stateProvider.get(), (StorageManager)this.storageProvider.get(), (CoroutineContextHolder)this.clientProvider.get(), (ResourceProvider)this.settingsProvider.get(), (EventBus)this.timerProvider.get(), (ResumeEventBus)this.cacheProvider.get());
   }
}
