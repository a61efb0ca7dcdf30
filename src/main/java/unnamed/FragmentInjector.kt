package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment
import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment

/**
 * One inject overload per screen. Overloads are picked at compile time from the argument's
 * declared type, so each screen is passed as its own class, and a new screen needs its own
 * overload here.
 */
interface FragmentInjector {
    fun inject(fragment: SettingsFragment)

    /**
     * The only non-fragment target is the main activity.
     */
    fun inject(mainActivity: MainActivity)

    fun inject(fragment: SplashFragment)

    fun inject(fragment: PermissionsFragment)

    fun inject(fragment: OnboardingFragment)

    fun inject(fragment: JunkFragment)

    fun inject(fragment: NotificationsFragment)

    fun inject(fragment: DuplicatesFragment)

    fun inject(fragment: HomeFragment)

    fun inject(fragment: ScanFragment)

    fun inject(fragment: DeviceInfoFragment)

    fun inject(fragment: ToolsFragment)

    fun inject(fragment: ResultFragment)

    fun inject(fragment: PhotosFragment)

    fun inject(fragment: HistoryFragment)

    fun inject(fragment: DangerousAppsFragment)

    fun inject(fragment: ProcessesFragment)

    fun inject(bigFilesFragment: BigFilesFragment)

    fun inject(fragment: RecentFilesFragment)

    fun inject(fragment: PremiumFragment)

    fun inject(fragment: CpuFragment)

    fun inject(fragment: SecurityFragment)

    fun inject(fragment: AppManagerFragment)

    fun inject(fragment: LanguageFragment)

    fun inject(fragment: StorageFragment)

    fun inject(fragment: TrustedFragment)

    fun inject(fragment: BatteryFragment)

    fun inject(fragment: MemoryFragment)
}
