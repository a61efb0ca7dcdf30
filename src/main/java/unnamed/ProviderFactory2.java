/*
 * Builds a new StorageStatusViewModel on each get() call and keeps none between calls. It draws
 * one value from each injected provider or factory, left to right in argument order, and creates a
 * new PathFilter itself. Whether the dependencies themselves are shared depends on the providers
 * it was given.
 */
package unnamed;

public final class ProviderFactory2 implements TypedProvider {
    public final Provider4<AppRepository> repositoryProvider;
    public final Provider4<CoroutineContextHolder> coroutineContextProvider;
    public final CacheCleanerFactory cacheCleanerFactory;
    public final ServiceFactory5 statsCollectorFactory;
    public final CleanupSchedulerFactory cleanupSchedulerFactory;
    public final Provider4<ResourceProvider> resourceProvider;
    public final Provider4<ViewModelScope> viewModelScopeProvider;
    public final Provider4<ResumeEventBus> resumeEventBusProvider;

    public ProviderFactory2(Provider4 repositoryProvider, Provider4 coroutineContextProvider, CacheCleanerFactory cacheCleanerFactory, ServiceFactory5 statsCollectorFactory, CleanupSchedulerFactory cleanupSchedulerFactory, Provider4 resourceProvider, Provider4 viewModelScopeProvider, Provider4 resumeEventBusProvider) {
        this.repositoryProvider = repositoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.cacheCleanerFactory = cacheCleanerFactory;
        this.statsCollectorFactory = statsCollectorFactory;
        this.cleanupSchedulerFactory = cleanupSchedulerFactory;
        this.resourceProvider = resourceProvider;
        this.viewModelScopeProvider = viewModelScopeProvider;
        this.resumeEventBusProvider = resumeEventBusProvider;
    }

    @Override
    public final Object get() {
        // Arguments are positional, so their order must match the StorageStatusViewModel
        // constructor: repository, filter, coroutine context, cache cleaner, stats collector,
        // cleanup scheduler, resources, scope, then resume bus.
        return new StorageStatusViewModel(this.repositoryProvider.get(), new PathFilter(), this.coroutineContextProvider.get(), (CacheCleaner) this.cacheCleanerFactory.get(), (StatsCollector) this.statsCollectorFactory.get(), (CleanupScheduler) this.cleanupSchedulerFactory.get(), this.resourceProvider.get(), this.viewModelScopeProvider.get(), this.resumeEventBusProvider.get());
    }
}
