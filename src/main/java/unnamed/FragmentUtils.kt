/*
 * Maps a Fragment to a fixed text label by its runtime type, with snake_case screen names in one
 * method and class-name strings in another. Both methods check types from top to bottom and return
 * the first match, so a subclass listed below its parent would never be reached.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment
import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment

object FragmentUtils {
    @JvmStatic
    fun getScreenName(fragment: Fragment?): String {
        // Null and every unlisted type, such as HomeFragment or SettingsFragment, both yield
        // "none".
        return when (fragment) {
            is AppsManagerFragment -> "apps_manager"
            is BigFilesFragment -> "big_files"
            is DangerousAppsFragment -> "dangerous_apps"
            is DuplicateContactsFragment -> "duplicate_contacts"
            is DuplicatePhotosFragment -> "duplicate_photos"
            is DuplicateVideosFragment -> "duplicate_videos"
            is FunctionPreparationFragment -> "function_preparation"
            is FirstScanFragment -> "first_scan"
            is JunkFragment -> "junk"
            is MemoryAnalysisFragment -> "memory_analysis"
            is QuickScanFragment -> "quick_scan"
            is ScreenShotsFragment -> "screenshots"
            is SystemFragment -> "system"
            is TrashFragment -> "trash"
            else -> "none"
        }
    }

    /**
     * Shifts right by offset and keeps the low 5 bits, so results run from 0 to 31 even for
     * negative input. For example, 108 with offset 2 gives 27, and 0xFF with offset 1 gives 31.
     */
    @JvmStatic
    fun Int.extractBits(offset: Int): Int {
        return (this shr offset) and 0x1F
    }

    @JvmStatic
    fun getFragmentClassName(fragment: Fragment?): String {
        // Labels are literals, so renaming a class leaves them unchanged; PayWallFragment yields
        // "PaywallFragment".
        return when (fragment) {
            is AppsManagerFragment -> "AppsManagerFragment"
            is BigFilesFragment -> "BigFilesFragment"
            is DangerousAppsFragment -> "DangerousAppsFragment"
            is DuplicateContactsFragment -> "DuplicateContactsFragment"
            is DuplicatePhotosFragment -> "DuplicatePhotosFragment"
            is DuplicateVideosFragment -> "DuplicateVideosFragment"
            is FunctionPreparationFragment -> "FunctionPreparationFragment"
            is HomeFragment -> "HomeFragment"
            is PreparedPlanFragment -> "PreparedPlanFragment"
            is JunkFragment -> "JunkFragment"
            is MemoryAnalysisFragment -> "MemoryAnalysisFragment"
            is FirstScanFragment -> "FirstScanFragment"
            is PrivacyFragment -> "PrivacyFragment"
            is StartScreenFragment -> "StartScreenFragment"
            is PayWallFragment -> "PaywallFragment"
            is PushScreenFragment -> "PushScreenFragment"
            is QuickScanFragment -> "QuickScanFragment"
            is PersonalizedTipsFragment -> "PersonalizedTipsFragment"
            is ScreenShotsFragment -> "ScreenShotsFragment"
            is SettingsFragment -> "SettingsFragment"
            is SplashFragment -> "SplashFragment"
            is SystemFragment -> "SystemFragment"
            is TrashFragment -> "TrashFragment"
            is TrustedFragment -> "TrustedFragment"
            // Unlike getScreenName, this keeps null ("none") apart from an unlisted type
            // ("other").
            null -> "none"
            else -> "other"
        }
    }
}
