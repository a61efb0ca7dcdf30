/*
 * Builds a new QuickScanViewModel on every get call. The constructor only stores thirteen
 * providers and calls none of them. get asks each provider for its value in the view model's
 * argument order, and creates a fresh PathFilter and BitmapLoader directly. Whether a dependency
 * is shared between view models depends on what each provider returns, not on this class.
 * Providers typed without a generic have their results cast, so a provider that yields the wrong
 * type fails only when get runs.
 */
package unnamed;

public final class AppComponentsProvider implements Provider2 {
    public final Provider4<AppRepository> appRepositoryProvider;
    /**
     * Untyped SwitchingProvider; get casts its result to LoadVideosPathsUseCase, and the provider
     * on the next line is cast to CheckJobSource in the same way.
     */
    public final SwitchingProvider loadVideosPathsUseCaseProvider;
    public final SwitchingProvider checkJobSourceProvider;
    public final ServiceFactory5 statsCollectorProvider;
    public final ResultCollectorFactory resultCollectorProvider;
    public final Provider4<CoroutineContextHolder> coroutineContextHolderProvider;
    public final ThreatDatabaseFactory threatDatabaseProvider;
    public final CacheCleanerFactory cacheCleanerProvider;
    public final Provider4<SettingsWrapper> settingsWrapperProvider;
    public final Provider4<ResourceProvider> resourceProviderProvider;
    public final NotificationSettingsFactory notificationSettingsProvider;
    public final Provider4<ViewModelScope> viewModelScopeProvider;
    public final Provider4<ResumeEventBus> resumeEventBusProvider;

    @Override
    public final Object get() {
        // The arguments must keep the QuickScanViewModel constructor's parameter order. Each of
        // the thirteen providers is queried again on every call, and the casts throw
        // ClassCastException here, not at construction, if a provider returns another type.
        return new QuickScanViewModel(
                this.appRepositoryProvider.get(),
                (LoadVideosPathsUseCase) this.loadVideosPathsUseCaseProvider.get(),
                (CheckJobSource) this.checkJobSourceProvider.get(),
                (StatsCollector) this.statsCollectorProvider.get(),
                new PathFilter(),
                new BitmapLoader(),
                (ResultCollector) this.resultCollectorProvider.get(),
                this.coroutineContextHolderProvider.get(),
                (ThreatDatabase) this.threatDatabaseProvider.get(),
                (CacheCleaner) this.cacheCleanerProvider.get(),
                this.settingsWrapperProvider.get(),
                this.resourceProviderProvider.get(),
                (NotificationSettings) this.notificationSettingsProvider.get(),
                this.viewModelScopeProvider.get(),
                this.resumeEventBusProvider.get()
        );
    }

    /**
     * Stores the providers without calling any of them, so their values are first resolved inside
     * get.
     */
    public AppComponentsProvider(Provider4<AppRepository> appRepositoryProvider, SwitchingProvider loadVideosPathsUseCaseProvider, SwitchingProvider checkJobSourceProvider, ServiceFactory5 statsCollectorProvider, ResultCollectorFactory resultCollectorProvider, Provider4<CoroutineContextHolder> coroutineContextHolderProvider, ThreatDatabaseFactory threatDatabaseProvider, CacheCleanerFactory cacheCleanerProvider, Provider4<SettingsWrapper> settingsWrapperProvider, Provider4<ResourceProvider> resourceProviderProvider, NotificationSettingsFactory notificationSettingsProvider, Provider4<ViewModelScope> viewModelScopeProvider, Provider4<ResumeEventBus> resumeEventBusProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.loadVideosPathsUseCaseProvider = loadVideosPathsUseCaseProvider;
        this.checkJobSourceProvider = checkJobSourceProvider;
        this.statsCollectorProvider = statsCollectorProvider;
        this.resultCollectorProvider = resultCollectorProvider;
        this.coroutineContextHolderProvider = coroutineContextHolderProvider;
        this.threatDatabaseProvider = threatDatabaseProvider;
        this.cacheCleanerProvider = cacheCleanerProvider;
        this.settingsWrapperProvider = settingsWrapperProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.notificationSettingsProvider = notificationSettingsProvider;
        this.viewModelScopeProvider = viewModelScopeProvider;
        this.resumeEventBusProvider = resumeEventBusProvider;
    }
}
