package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps storage counts and byte totals as main-thread LiveData, recomputed from the grouped cache
 * entries in items.
 */
class StorageStatusViewModel(
    val repository: AppRepository,
    val settings: PathFilter,
    val scanner: CoroutineContextHolder,
    val cleaner: CacheCleaner,
    val statsCollector: StatsCollector,
    val scheduler: CleanupScheduler,
    resourceProvider: ResourceProvider,
    viewModelScope: ViewModelScope,
    resumeEventBus: ResumeEventBus
) : BaseViewModel(viewModelScope) {
    private var job: Job2? = null
    private var hasPendingRequest = false
    private val events = ViewModelEvents()

    private val fileCountMutable = MainThreadLiveData(0)
    val fileCount: MainThreadLiveData<Int> = fileCountMutable
    private val pageCountMutable = MainThreadLiveData(0)
    val pageCount: MainThreadLiveData<Int> = pageCountMutable

    private val sizeBytesMutable = MainThreadLiveData<Long>(0L)
    val sizeBytes: MainThreadLiveData<Long> = sizeBytesMutable
    private val totalBytesMutable = MainThreadLiveData<Long>(0L)
    val totalBytes: MainThreadLiveData<Long> = totalBytesMutable

    private val cleanupRunningMutable = MainThreadLiveData(false)
    val cleanupRunning: MainThreadLiveData<Boolean> = cleanupRunningMutable

    private val itemsMutable = MainThreadLiveData<MutableList<CacheGroup>>(ArrayList())

    private val items: MainThreadLiveData<MutableList<CacheGroup>> = itemsMutable

    val rangeEvents = MediatorLiveData<Pair<Long, Long>>()

    init {
        resourceProvider.prepare()
        observeEvents(resumeEventBus)

        // rangeEvents has both totalBytes and sizeBytes as sources, so it reacts when either total
        // changes.
        rangeEvents.addSource(totalBytes, Observer(DispatchingInvoker(this, 0)))

        rangeEvents.addSource(sizeBytes, Observer(DispatchLambda(this, 0)))
    }

    /**
     * Returns false if the app context can't be obtained. On API 30+ all-files access is required;
     * below that, both read and write grants are needed.
     */
    private fun hasStoragePermission(): Boolean {
        val context = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        return if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            val readGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            val writeGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            readGranted && writeGranted
        }
    }

    /**
     * Headers and pages both count as entries. For example, a 10-byte header with pages of 5 and
     * 20 bytes, where only the 20 is cleanable, gives pageCount 3, totalBytes 35, fileCount 1 and
     * sizeBytes 20.
     */
    fun refreshStats() {
        var cleanableBytes = 0L
        var totalBytes = 0L
        var fileCountCleanPage = 0
        var pageCount = 0

        // Observers first see zeros, then the final values once the loop ends.
        fileCountMutable.value = 0
        sizeBytesMutable.value = 0L
        pageCountMutable.value = 0
        totalBytesMutable.value = 0L

        // Groups with no pages are dropped along with their header, so that header is no longer
        // counted.
        items.value?.removeAll { it.pages.isEmpty() }

        val all = mutableListOf<CacheEntry>()
        items.value?.forEach { group ->
            group.header?.let { all.add(it) }
            all.addAll(group.pages)
        }

        for (it in all) {
            pageCount++
            val size = it.sizeBytes
            totalBytes += size
            if (it.isCleanable) {
                fileCountCleanPage++
                cleanableBytes += size
            }
        }

        pageCountMutable.value = pageCount
        totalBytesMutable.value = totalBytes
        fileCountMutable.value = fileCountCleanPage
        sizeBytesMutable.value = cleanableBytes
    }

    companion object {
        suspend fun addItem(
            value: CacheEntry,
            lock: Mutex,
            holder: CoroutineContextHolder
        ) {
            // Appends under the caller's mutex so concurrent adds to the shared entries list are
            // serialized.
            lock.withLock {
                holder.store.cache.entries.add(
                    value
                )
            }
        }
    }
}
