package unnamed

import androidx.fragment.app.Fragment
import com.zenbevex.superapp.light.presentation.fragments.bigFiles.BigFilesFragment
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsFragment
import com.zenbevex.superapp.light.presentation.fragments.trusted.TrustedFragment
import java.io.File

object FragmentUtils {
    @JvmStatic
    fun getScreenName(fragment: Fragment?): String {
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

    @JvmStatic
    fun Int.extractBits(offset: Int): Int {
        return (this shr offset) and 0x1F
    }

    @JvmStatic
    fun getFragmentClassName(fragment: Fragment?): String {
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
            is OnboardingFragment -> "OnboardingFragment"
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
            null -> "none"
            else -> "other"
        }
    }

    /**
     * Runs the file writing in a coroutine on GlobalCoroutineScope, which is not tied to any
     * caller's scope. The returned ChannelWriter pairs the channel with a way to await that job.
     */
    @JvmStatic
    fun createFileWriter(file: File): ChannelWriter {
        // Makes sure the dispatcher holder is initialized before the IO dispatcher is used.
        val defaultScheduler: DefaultScheduler = CoroutineDispatchers.defaultScheduler
        val dispatcher = CoroutineDispatcher2
        // The name labels this coroutine in debugging output.
        val context: CoroutineContext = CoroutineName("file-writer").plus(dispatcher)
        val writeBlock = FileWriteBlock(file, null)
        val channel = WriterChannel(0)
        val writer = ChannelWriteBlock(writeBlock, channel, null)
        // Launches with the default start mode (mask 2 leaves the start argument unset).
        val job: CoroutineJob = CoroutineBuilders.launchWithDefaults(GlobalCoroutineScope, context, null, writer, 2)
        // The handler runs for every outcome of the job, including failure and cancellation.
        job.invokeOnCompletion(ChannelCloseHandler(channel, 0))
        val awaitBlock = JobAwaitBlock(job, null)
        return ChannelWriter(channel, awaitBlock)
    }
}
