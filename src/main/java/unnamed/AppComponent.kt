/*
 * Wires the app's screens together. It builds one ViewModelScope, a map from each view-model class
 * to a Provider that constructs it, and a ViewModelFactory over that map. Each fragment inject
 * overload gives the fragment that factory, while inject for MainActivity gives the activity the
 * shared scope as its eventBus. So every view model built through these providers gets the same
 * ViewModelScope, and the splash, setup and privacy ones also get the App. Properties initialize
 * top to bottom, so the scope exists before the providers capture it, and the map exists before
 * the factory takes it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.app.App
import javax.inject.Provider
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesViewModel
import com.zenbevex.superapp.light.presentation.fragments.junk.JunkViewModel
import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel

/**
 * The application's component: it holds the app-wide singletons and gives each screen what it
 * injects (its view-model factory) and the activity its navigation stream.
 */
class AppComponent(val application: App) : FragmentInjector {

    /**
     * Only one instance is created per component. MainActivity receives it as eventBus, and it is
     * passed to every view model the providers build, so all of them share the same object.
     */
    val viewModelScope = ViewModelScope()

    /**
     * Builds each screen's view model with the shared singletons.
     */
    val viewModelProviders: Map<Class<out ViewModel>, Provider<out ViewModel>> = mapOf(
        // cleaning screens
        JunkViewModel::class.java to Provider { JunkViewModel(viewModelScope) },
        TrashViewModel::class.java to Provider { TrashViewModel(viewModelScope) },
        SystemViewModel::class.java to Provider { SystemViewModel(viewModelScope) },
        BigFilesViewModel::class.java to Provider { BigFilesViewModel(viewModelScope) },
        StorageScanViewModel::class.java to Provider { StorageScanViewModel(viewModelScope) },
        // First run and Home
        FirstScanViewModel::class.java to Provider { FirstScanViewModel(viewModelScope) },
        HolderOfPreparedViewModel::class.java to Provider { HolderOfPreparedViewModel(viewModelScope) },
        MemoryViewModel::class.java to Provider { MemoryViewModel(viewModelScope) },
        FlagState::class.java to Provider { FlagState(viewModelScope) },
        // start
        SplashViewModel::class.java to Provider { SplashViewModel(viewModelScope, application) },
        FunctionPreparationViewModel::class.java to Provider { FunctionPreparationViewModel(viewModelScope) },
        SetupViewModel::class.java to Provider { SetupViewModel(viewModelScope, application) },
        PrivacyViewModel::class.java to Provider { PrivacyViewModel(viewModelScope, application) },
        // paywall and settings
        PayWallViewModel::class.java to Provider { PayWallViewModel(viewModelScope) },
        SettingsViewModel::class.java to Provider { SettingsViewModel(viewModelScope) },
        GeneralSettingsViewModel::class.java to Provider { GeneralSettingsViewModel(viewModelScope) },
        DuplicateVideosViewModel::class.java to Provider {
            // A new store is made each time this provider runs. The same store goes to the view
            // model and to CheckVideoDuplicateUseCase, so both work on one store per created view
            // model.
            val store = VideoScanStore()
            DuplicateVideosViewModel(
                LoadVideosPathsUseCase(), BitmapLoader(), store,
                CheckVideoDuplicateCoroutine(CheckVideoDuplicateUseCase(store)), viewModelScope
            )
        },
        // apps manager, dangerous apps, trusted list, tips
        PermissionScanViewModel::class.java to Provider { PermissionScanViewModel(viewModelScope) },
        com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel::class.java to Provider {
            // Written with its full package name, since the file imports no
            // DangerousAppsViewModel. The map key on the line above uses the same name.
            com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel(viewModelScope)
        },
        CountingViewModel::class.java to Provider { CountingViewModel(viewModelScope) },
        TrashViewModel2::class.java to Provider { TrashViewModel2(viewModelScope) },
        // quick scan, memory analysis, duplicate photos and contacts
        QuickScanViewModel::class.java to Provider { QuickScanViewModel(viewModelScope) },
        CacheViewModel::class.java to Provider { CacheViewModel(viewModelScope) },
        StorageStatusViewModel::class.java to Provider { StorageStatusViewModel(viewModelScope) },
        DuplicateContactsViewModel::class.java to Provider { DuplicateContactsViewModel(viewModelScope) },
    )

    /**
     * The providers' lambdas run only when invoked, so building the component creates the map but
     * no view model.
     */
    val viewModelFactory = ViewModelFactory(viewModelProviders)

    override fun inject(mainActivity: MainActivity) {
        // The activity gets the scope itself, not the factory, so it shares the object that every
        // provided view model receives.
        mainActivity.eventBus = viewModelScope
    }

    override fun inject(fragment: SplashFragment) {
        // Each fragment overload assigns this one shared factory. A fragment therefore gets its
        // view model from the map above, keyed by the view-model class it requests.
        fragment.viewModelFactory = viewModelFactory
    }

    // cleaning screens
    override fun inject(fragment: JunkFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: TrashFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: SystemFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: BigFilesFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    /**
     * The factory is the same for every screen, so this fragment can build any view model whose
     * class appears in the map.
     */
    override fun inject(fragment: ScreenShotsFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    // First run and Home
    override fun inject(fragment: FirstScanFragment) { fragment.viewModelFactory = viewModelFactory }
    override fun inject(fragment: PreparedPlanFragment) { fragment.viewModelFactory = viewModelFactory }
    override fun inject(fragment: FunctionPreparationFragment) { fragment.viewModelFactory = viewModelFactory }
    override fun inject(fragment: SetupFragment) { fragment.viewModelFactory = viewModelFactory }
    override fun inject(fragment: PushScreenFragment) { fragment.viewModelFactory = viewModelFactory }
    override fun inject(fragment: PrivacyFragment) { fragment.viewModelFactory = viewModelFactory }
    override fun inject(fragment: HomeFragment) { fragment.viewModelFactory = viewModelFactory }
    // paywall and settings
    override fun inject(fragment: PayWallFragment) {
        // Set by the component, so a fragment must have inject called on it before it uses
        // viewModelFactory.
        fragment.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: SettingsFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: GeneralSettingsFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    /**
     * This fragment's view model comes from the provider that builds a fresh VideoScanStore and
     * duplicate-check chain for each view model.
     */
    override fun inject(fragment: DuplicateVideosFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    // apps manager, dangerous apps, trusted list, tips
    override fun inject(fragment: AppsManagerFragment) { fragment.viewModelFactory = viewModelFactory }
    /**
     * Named with its full package, like the view model above, because the file imports neither
     * class.
     */
    override fun inject(fragment: com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment) { fragment.viewModelFactory = viewModelFactory }
    override fun inject(fragment: com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment) { fragment.viewModelFactory = viewModelFactory }
    override fun inject(fragment: PersonalizedTipsFragment) { fragment.viewModelFactory = viewModelFactory }
    // quick scan, memory analysis, duplicate photos and contacts
    override fun inject(fragment: QuickScanFragment) { fragment.viewModelFactory = viewModelFactory }
    override fun inject(fragment: MemoryAnalysisFragment) { fragment.viewModelFactory = viewModelFactory }
    override fun inject(fragment: DuplicatePhotosFragment) { fragment.viewModelFactory = viewModelFactory }
    /**
     * Same assignment as every other overload: there is no per-screen factory.
     */
    override fun inject(fragment: DuplicateContactsFragment) { fragment.viewModelFactory = viewModelFactory }
}
