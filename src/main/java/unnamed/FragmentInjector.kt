/*
 * Declares an inject overload for the main activity and for each fragment. Kotlin picks the
 * overload from the argument's static type, so a caller must pass the concrete fragment type and
 * not a common supertype. An implementation must supply every overload listed here.
 */
package unnamed

import com.zenbevex.superapp.light.presentation.activity.MainActivity

interface FragmentInjector {
    fun inject(mainActivity: MainActivity)

    fun inject(fragment: SplashFragment)

    // cleaning screens
    fun inject(fragment: JunkFragment)
    fun inject(fragment: TrashFragment)
    fun inject(fragment: SystemFragment)
    /**
     * Because the full package is named, this overload takes the BigFilesFragment from the
     * bigFiles package.
     */
    fun inject(fragment: com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment)
    fun inject(fragment: ScreenShotsFragment)

    // First run and Home
    fun inject(fragment: FirstScanFragment)
    fun inject(fragment: PreparedPlanFragment)
    fun inject(fragment: FunctionPreparationFragment)
    fun inject(fragment: SetupFragment)
    fun inject(fragment: PushScreenFragment)
    fun inject(fragment: PrivacyFragment)
    fun inject(fragment: HomeFragment)
    // paywall and settings
    fun inject(fragment: PayWallFragment)
    fun inject(fragment: SettingsFragment)
    fun inject(fragment: GeneralSettingsFragment)
    fun inject(fragment: DuplicateVideosFragment)
    // apps manager, dangerous apps, trusted list, tips
    fun inject(fragment: AppsManagerFragment)
    /**
     * The full names select the classes from the dangerApps and trusted packages.
     */
    fun inject(fragment: com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment)
    fun inject(fragment: com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment)
    fun inject(fragment: PersonalizedTipsFragment)
    // quick scan, memory analysis, duplicate photos and contacts
    fun inject(fragment: QuickScanFragment)
    fun inject(fragment: MemoryAnalysisFragment)
    fun inject(fragment: DuplicatePhotosFragment)
    fun inject(fragment: DuplicateContactsFragment)
}
