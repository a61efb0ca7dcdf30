package unnamed;

import com.zenbevex.superapp.light.presentation.app.App;
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment;

/**
 * The caseId picked at construction decides which action invoke runs on the target.
 */
public final class AppComponentProvider implements Callback {

    public final int caseId;
    public final Object target;

    public AppComponentProvider(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        final Object obj = this.target;
        switch (i) {
            // Case 0 builds the application component and returns it; every other case returns
            // Unit.
            case 0:
                {
                    final App application = (App) obj;
                    ObservableValue<Boolean> observableValue = App.appActiveState;
                    AppModule appModule = new AppModule();
                    AppComponent component = new AppComponent();
                    component.rootProvider = SingletonProviders.of(RootFactory.InstanceHolder.INSTANCE);
                    Provider sourceProvider = component.storageSourceProvider = SingletonProviders.of(StorageSourceFactory.InstanceHolder.INSTANCE);
                    component.storageProvider = SingletonProviders.of(new StorageFactory(sourceProvider));
                    Provider<StorageSource<LocalStorage>> storageSource = component.storageSourceProvider;
                    component.storageStateProvider = SingletonProviders.of(new StorageStateFactory(storageSource));
                    // The dispatcher provider is shared by every factory below that takes a
                    // dispatcher.
                    Provider dispatcher = SingletonProviders.of(new DispatcherFactory());
                    component.dispatcherProvider = dispatcher;
                    // Storage and dispatcher are read back from component fields, so those fields
                    // must be assigned before this point.
                    Provider<LocalStorage> storage = component.storageProvider;
                    component.getSettingFactory = new GetSettingFactory(storage);
                    component.saveSettingFactory = new SaveSettingFactory(storage);
                    component.observeSettingFactory = new ObserveSettingFactory(storage);
                    component.clearSettingFactory = new ClearSettingFactory(storage);
                    component.getFlagFactory = new GetFlagFactory(storage);
                    component.setFlagFactory = new SetFlagFactory(storage);
                    component.fetchStateFactory = new FetchStateFactory(storage, dispatcher);
                    component.watchStateFactory = new WatchStateFactory(storage, dispatcher);
                    component.loadStateFactory = new LoadStateFactory(storage, dispatcher);
                    component.storeStateFactory = new StoreStateFactory(storage, dispatcher);
                    Provider apiClient = SingletonProviders.of(new ApiClientFactory());
                    ApiServiceFactory apiService = new ApiServiceFactory(apiClient);
                    // The API service factory is stored on the component, and the system section
                    // below reads it back from there.
                    component.apiServiceFactory = apiService;
                    ApiListFactory apiList = component.apiListFactory = new ApiListFactory(apiService);
                    ApiSearchFactory apiSearch = component.apiSearchFactory = new ApiSearchFactory(apiService);
                    // This details factory is not stored on the component; only the dashboard
                    // factory receives it.
                    ApiDetailsFactory apiDetails = new ApiDetailsFactory(apiService);
                    ApiStatusFactory apiStatus = component.apiStatusFactory = new ApiStatusFactory(apiService);
                    ApiConfigFactory apiConfig = component.apiConfigFactory = new ApiConfigFactory(apiService);
                    Provider<LocalStorage> apiStorage = component.storageProvider;
                    Provider<TaskDispatcher> apiDispatcher = component.dispatcherProvider;
                    component.dashboardFactory = new DashboardFactory(apiList, apiSearch, apiDetails, apiStatus, apiConfig, apiStorage, apiDispatcher);
                    component.stateTaskFactory = new StateTaskFactory(apiStorage, apiDispatcher, 0);
                    component.deleteStateFactory = new DeleteStateFactory(apiStorage, apiDispatcher);
                    component.updateSettingFactory = new UpdateSettingFactory(apiStorage);
                    component.loadSettingsFactory = new LoadSettingsFactory(apiStorage);
                    component.altStateTaskFactory = new StateTaskFactory(apiStorage, apiDispatcher, 1);
                    Provider systemClient = SingletonProviders.of(new SystemClientFactory());
                    // The application instance feeds the context, then the system service, then
                    // the system repository, in that order.
                    InstanceFactory appInstance = new InstanceFactory<>(application);
                    AppContextFactory appContext = new AppContextFactory(appModule, appInstance);
                    SystemServiceFactory systemService = new SystemServiceFactory(appContext);
                    SystemRepositoryFactory systemRepository = new SystemRepositoryFactory(systemClient, systemService);
                    // Two query factories over the same repository, differing only in the flag 1
                    // or 0.
                    SystemQueryFactory systemQuery = new SystemQueryFactory(systemRepository, 1);
                    SystemQueryFactory systemQueryDefault = new SystemQueryFactory(systemRepository, 0);
                    ApiServiceFactory service = component.apiServiceFactory;
                    ApiLookupFactory apiLookup = new ApiLookupFactory(service);
                    SystemReadFactory systemRead = new SystemReadFactory(systemRepository);
                    SystemWriteFactory systemWrite = new SystemWriteFactory(systemRepository);
                    SourceCheckFactory apiCheck = new SourceCheckFactory(service, 1);
                    SystemWatchFactory systemWatch = new SystemWatchFactory(systemRepository);
                    // The API factories are read back from component fields assigned above, so
                    // they are the same instances the dashboard uses.
                    ApiListFactory list = component.apiListFactory;
                    ApiStatusFactory status = component.apiStatusFactory;
                    ApiSearchFactory search = component.apiSearchFactory;
                    ApiConfigFactory config = component.apiConfigFactory;
                    Provider<LocalStorage> systemStorage = component.storageProvider;
                    Provider<TaskDispatcher> systemDispatcher = component.dispatcherProvider;
                    component.scanFactory = new ScanFactory(list, systemQuery, systemQueryDefault, apiLookup, systemRead, status, systemWrite, apiCheck, search, config, systemWatch, systemStorage, systemDispatcher);
                    component.refreshStateFactory = new RefreshStateFactory(systemStorage, systemDispatcher);
                    component.mergeStateFactory = new MergeStateFactory(systemStorage, systemDispatcher);
                    component.commitStateFactory = new CommitStateFactory(systemStorage, systemDispatcher);
                    component.observeFlagFactory = new ObserveFlagFactory(systemStorage);
                    ApiReportFactory apiReport = new ApiReportFactory(service);
                    component.overviewFactory = new OverviewFactory(list, status, apiCheck, apiLookup, apiReport, config, systemStorage, systemDispatcher);
                    SourceCheckFactory systemCheck = new SourceCheckFactory(systemRepository, 0);
                    component.summaryFactory = new SummaryFactory(systemQuery, systemRead, systemWrite, systemQueryDefault, systemCheck, systemWatch, systemStorage, systemDispatcher);
                    component.exportStateFactory = new ExportStateFactory(systemStorage, systemDispatcher);
                    component.resetSettingsFactory = new ResetSettingsFactory(systemStorage);
                    component.checkSettingFactory = new CheckSettingFactory(systemStorage);
                    component.resetStateFactory = new ResetStateFactory(systemStorage, systemDispatcher);
                    return component;
                }
            // Case 1 refreshes the fragment's threats summary.
            case 1:
                ((DangerousAppsFragment) obj).refreshThreatsSummary();
                return Unit.INSTANCE;
            case 2:
                {
                    final SettingsFragment settingsFragment = (SettingsFragment) obj;
                    // The analytics event is logged before the navigation command is posted.
                    Analytics.AnalyticsHolder.getInstance().logEvent("settings_btn_premium");
                    BaseViewModel viewModel = settingsFragment.viewModel;
                    PremiumSource source = PremiumSource.SETTINGS;
                    // The SETTINGS source is passed on to the premium screen's directions.
                    PremiumDirections directions = new PremiumDirections(source);
                    NavigationCommand command = new NavigationCommand(directions, true);
                    viewModel.navigationEvents.post(command);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    final SystemFragment systemFragment = (SystemFragment) obj;
                    // This onboarding event is logged before navigating to setup.
                    Analytics.AnalyticsHolder.getInstance().logEvent("onboard_setup_start_system");
                    BaseViewModel viewModel = systemFragment.viewModel;
                    SetupDirections directions = new SetupDirections(0);
                    NavigationCommand command = new NavigationCommand(directions, true);
                    viewModel.navigationEvents.post(command);
                    return Unit.INSTANCE;
                }
            default:
                // Any other caseId delegates to yads.bx2.k0 with the target.
                return yads.bx2.k0((yads.bx2) obj);
        }
    }
}
