package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.withContext

/**
 * Exposes file totals as live data. scanMutex serializes writes to the shared enumerator cache.
 */
class StorageScanViewModel(val repository: AppRepository, val fileSource: PathFilter, val storageManager: SettingsWrapper, val scanDispatcher: ScanDispatcher, val fileEnumerator: CoroutineContextHolder, callbacks: FragmentCallbackB, scope: ViewModelScope, eventBus: ResumeEventBus) : BaseViewModel(scope) {

    var scanJob: Job2? = null
    val scanMutex = CoroutineMutex()
    var started = false

    val selectedCount = MainThreadLiveData(0)
    /**
     * Each *Live property is the same object as its backing field, not a read-only view.
     */
    val selectedCountLive = selectedCount
    val selectedSize = MainThreadLiveData(0L)
    val selectedSizeLive = selectedSize
    val totalCount = MainThreadLiveData(0)
    val totalCountLive = totalCount
    val totalSize = MainThreadLiveData(0L)
    val totalSizeLive = totalSize
    val loading = MainThreadLiveData(false)
    val loadingLive = loading
    val files = MainThreadLiveData<List<FileItem>>(ArrayList())
    val filesLive = files

    init {
        callbacks.initialize()
        attach(eventBus)
    }

    /**
     * Unlocks in finally, so a failing add cannot leave the mutex held.
     */
    suspend fun addFile(file: FileItem) {
        scanMutex.lock()
        try {
            fileEnumerator.source.cache.items.add(file)
        } finally {
            scanMutex.unlock(null)
        }
    }

    /**
     * All four values are first reset to zero, so observers see zeros before the final values.
     * Example: files of size 10 (selected) and 20 give totalCount 2, totalSize 30, selectedCount
     * 1, selectedSize 10. A null list leaves everything at zero.
     */
    fun updateCounts() {
        selectedCount.setValue(0)
        selectedSize.setValue(0L)
        totalCount.setValue(0)
        totalSize.setValue(0L)

        val list = filesLive.getValue()
        var count = 0
        var size = 0L
        var selCount = 0
        var selSize = 0L

        if (list != null) {
            for (f in list) {
                count++
                size += f.size
                if (f.selected) {
                    selCount++
                    selSize += f.size
                }
            }
        }
        totalCount.setValue(count)
        totalSize.setValue(size)
        selectedCount.setValue(selCount)
        selectedSize.setValue(selSize)
    }

    /**
     * Returns false if the app context cannot be obtained.
     */
    fun hasStoragePermission(): Boolean {
        val context = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            return false
        }

        // On R and later, all-files access is required. Below R, both read and write must be
        // granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val read = PermissionUtil.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            val write = PermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED
        }
    }

    companion object {
        /**
         * Same as addFile, but with a caller-supplied lock and enumerator, so no instance is
         * needed.
         */
        suspend fun addFileLocked(file: FileItem, mutex: MutexLock, enumerator: CoroutineContextHolder) {
            mutex.lock()
            try {
                enumerator.source.cache.items.add(file)
            } finally {
                mutex.unlock(null)
            }
        }

        suspend fun computeStorageStats(context: Context, repo: AppRepository, ps: PathFilter, fileEnum: CoroutineContextHolder, settings: SettingsWrapper): Pair4<Int, Long>? {

            val total = MutableLong()

            // The quick scan completes on IO before trash items are loaded.
            withContext(CoroutineDispatcher2.IO) {
                quickScanInfo(repo, context, ps,fileEnum)
            }

            var trashItems: List<FileItem>? = null
            // A failing loadItems is ignored and counts as no items, giving (0, 0). The result is
            // never null.
            try {
                val al = settings.loadItems()
                trashItems = al
            } catch (e: Exception) {
                }

            val trashCount = trashItems?.size ?: 0

            if (trashItems != null) {
                for (file in trashItems) {
                    total.value += file.size
                    }
                }

            return Pair4(trashCount, total.value)
        }
    }
}
