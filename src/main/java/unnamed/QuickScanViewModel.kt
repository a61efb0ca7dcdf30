/*
 * Runs a quick device scan for a view model and writes its findings into shared ScanTipType
 * entries. A scan id guards the work: isScanCurrent requires this object's scanId and the progress
 * tracker's id to match, with the tracker in PROGRESS, before a phase runs or a completion
 * callback fires. runQuickScanPhase holds a mutex that lives in the companion and so is shared by
 * every instance. It then counts dangerous apps and sums the bytes of large files on external
 * storage. Companion helpers fill the widget, notification and auto-delete tips on their own.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.fragments.dangerApps.DangerousAppsViewModel
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class QuickScanViewModel(
    eventBus: ViewModelScope,
) : BaseViewModel(eventBus) {

    /**
     * Starts false, and isScanning returns this same object, so both names share one value.
     */
    val isScanningState: MutableLiveData<Boolean> = MutableLiveData(false)
    val isScanning: MutableLiveData<Boolean>
        get() = isScanningState

    // Step titles
    @JvmField val stepTitles: List<Int> = listOf(
        R.string.updating_the_threat_database,
        R.string.scanning_apps,
        R.string.analyzing_threats,
        R.string.potential_threats
    )
    /**
     * String resource ids for the junk-scan step titles.
     */
    @JvmField val junkStepTitles: List<Int> = listOf(
        R.string.checking_the_app_cache,
        R.string.searching_for_junk,
        R.string.checking_system_files,
        R.string.searching_big_files,
        R.string.checking_for_duplicates,
        R.string.checking_the_phone_book,
        R.string.estimating_devices_memory,
        R.string.analyzing,
        R.string.can_be_freed
    )

    @JvmField val preparingTitles: List<Int> = listOf(R.string.preparing)


    // Job and scan state
    private var scanJob: Job? = null
    @JvmField var isRunning: Boolean = false
    /**
     * -1 marks no active scan, and onCleared resets to it so isScanCurrent fails for the earlier
     * id.
     */
    var scanId: Long = -1L

    var hasPendingAlert: Boolean = false
    var hasNewThreats: Boolean = false
    @JvmField val progressTracker = ProgressTracker()


    var isCompleted: Boolean = false

    /**
     * Switches to the main dispatcher, running at once if already on it, and calls onCompleted
     * only while expectedScanId is still current.
     */
    suspend fun launchScan(
        expectedScanId: Long,
        onCompleted: () -> Unit
    ) = withContext(Dispatchers.Main.immediate) {
        if (isScanCurrent(expectedScanId)) {
            onCompleted()
        }
    }




    /**
     * Holds the shared mutex, so phases from any instance run one at a time. It throws if the
     * coroutine is cancelled and returns without doing work if the scan id is no longer current.
     */
    suspend fun runQuickScanPhase(
        context: Context,
        expectedScanId: Long,
    ): Unit = scanMutex.withLock {
        coroutineContext.ensureActive()
        if (!isScanCurrent(expectedScanId)) return@withLock
        // The two steps run one after the other; if the first fails, it is logged and the second
        // still runs.
        coroutineScope {
            // What the rows and the tips screen show: the potential threats and the bytes of big
            // files that can be freed.
            runLoggedStep("dangerous apps") {
                ScanTipType.DANGEROUS_APPS.count = DangerousAppsViewModel.countDangerous(context)
            }
            runLoggedStep("big files") {
                // Only the byte total of the large files is kept, and their count is dropped.
                ScanTipType.trackedFreed = scanFilesRecursively(Environment.getExternalStorageDirectory()).second
            }
        }
    }

    /**
     * Runs block and rethrows cancellation so the caller stops; any other exception is logged
     * under stepName and not passed on.
     */
    private suspend fun runLoggedStep(stepName: String, block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("QuickScanVM", "Error processing $stepName", e)
        }
    }

    /**
     * True only when this id, the tracker's id and expectedScanId all agree and the tracker is in
     * PROGRESS.
     */
    fun isScanCurrent(expectedScanId: Long): Boolean {
        return scanId == expectedScanId && progressTracker.scanId == expectedScanId && progressTracker.phase == ProgressTracker.ScanPhase.PROGRESS
    }

    override fun onCleared() {
        scanId = -1
        scanJob?.cancel()
    }


    /**
     * Returns the count and total bytes of files of at least 9,000,000 bytes under file, skipping
     * any name that starts with a dot. For example, a directory holding a 10,000,000-byte file and
     * a 5,000,000-byte file returns (1, 10000000).
     */
    suspend fun scanFilesRecursively(file: File): Pair<Int, Long> {
        coroutineContext.ensureActive()

        var fileCount = 0
        var largeFilesSize = 0L

        Log.d(
            "QuickScanVM", "Start checkFilesQuickScan"
        )

        try {
            if (file.isDirectory) {
                file.listFiles()?.forEach { child ->
                    coroutineContext.ensureActive()
                    if (!child.name.startsWith(".")) {
                        val result = scanFilesRecursively(child)
                        fileCount += result.first
                        largeFilesSize += result.second
                    }
                }
            } else {
                // Only files of at least ~9 MB are counted.
                if (file.length() >= 9_000_000L) {
                    fileCount++
                    largeFilesSize += file.length()
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, while other errors are logged and the partial sums
            // gathered so far for this entry are returned.
            throw e
        } catch (e: Exception) {
            Log.e("QuickScanVM", "Error scanning files", e)
        }

        return Pair(fileCount, largeFilesSize)
    }
    companion object ScanNotifier {
        private val scanMutex = Mutex()

        fun updateWidgetProtectionState(context: Context) {
            try {
                // When the widget is available, its tip is just shown; otherwise the tip gets a
                // count of 1 and a message that protection is disabled.
                if (AppPrefKey.isWidgetShowAvailable(context)){
                    ScanTipType.WIDGET_PROTECTIONS.visible = true

                } else {
                    ScanTipType.WIDGET_PROTECTIONS.run {
                        valueableTips = 1L
                        message = context.getString(R.string.proactive_protection_is_disabled)
                    }
                }
            } catch (e: Exception) {
                Log.e("QuickScanVM", "Error processing widget protection", e)
            }
        }

        fun updateNotificationState(context: Context) {
            try {
                val status = NotificationStatusChecker(context)
                if (status.notificationManager.areNotificationsEnabled()) {
                    ScanTipType.THREAT_NOTIFICATIONS.visible = true
                } else {
                    ScanTipType.THREAT_NOTIFICATIONS.run {
                        valueableTips = 1L
                        message = context.getString(R.string.we_cannot_notify_you_of_threats)
                    }
                }
            } catch (e: Exception) {
                Log.e("QuickScanVM", "Error processing notifications", e)
            }
        }

        suspend fun refreshTrashData(context: Context) {
            try {
                // Trash info is read on the default dispatcher, and the tip is then updated back
                // on the caller's context.
                val daysUntilRemove = withContext(Dispatchers.Default) {
                    TrashDeleter.getTrashInfo(context).autoDeleteDays
                }
                updateAutoDeleteState(daysUntilRemove, context)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("QuickScanVM", "Error processing trash data", e)
            }
        }
        fun updateAutoDeleteState(daysUntilRemove: Int, context: Context) {
            ScanTipType.AUTO_DELETE.apply {
                // One day or less counts as enabled, so 1 gives true and 7 gives false.
                autoDeleteEnabled = daysUntilRemove <= 1
                valueableTips = 1L
                message = String.format(context.getString(R.string.auto_delete_after_n_day), daysUntilRemove)
            }
        }
    }
}
