/*
 * Holds the state of a screenshot scan and clean screen: a LiveData list of CacheEntry items, its
 * totals and selected totals, and a cleaned flag. startScan launches FillDatasetCoroutine with
 * this view model, and entries reach storageManager through scanMutex. updateCounts derives the
 * four totals from files. startCleaning deletes chosen entries on the IO dispatcher, then prunes
 * storageManager and files and recounts.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenbevex.superapp.light.presentation.fragments.screenshots.FillDatasetCoroutine
import androidx.documentfile.provider.DocumentFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.zenbevex.superapp.light.presentation.app.App
import kotlinx.coroutines.withContext

class StorageScanViewModel(scope: ViewModelScope, val repository: AppRepository = AppRepository(), val fileSource: PathFilter = PathFilter(), val storageManager: SettingsWrapper = SettingsWrapper()) : BaseViewModel(scope) {

    /**
     * Reassigned by both startScan and startCleaning, so it only tracks the latest job.
     */
    var scanJob: Job? = null
    val scanMutex = Mutex()
    /**
     * Once started is true, startScan returns at once unless loading is true or null.
     */
    var started = false

    val selectedCount = MutableLiveData(0)
    val selectedCountLive = selectedCount
    val selectedSize = MutableLiveData(0L)
    val selectedSizeLive = selectedSize
    val totalCount = MutableLiveData(0)
    val totalCountLive = totalCount
    val totalSize = MutableLiveData(0L)
    val totalSizeLive = totalSize
    val loading = MutableLiveData(false)
    val loadingLive = loading
    val files = MutableLiveData<List<CacheEntry>>(ArrayList())
    val filesLive = files

    /**
     * The mutex serializes adds from concurrent coroutines, and unlocking in finally keeps a
     * failing add from leaving it locked.
     */
    suspend fun addFile(file: CacheEntry) {
        scanMutex.lock()
        try {
            storageManager.add(file)
        } finally {
            scanMutex.unlock(null)
        }
    }

    /**
     * Example: entries of 100 bytes cleanable and 50 bytes not give totals 2 and 150, selected 1
     * and 100; setValue needs the main thread.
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
                size += f.sizeBytes
                if (f.isCleanable) {
                    selCount++
                    selSize += f.sizeBytes
                }
            }
        }
        totalCount.setValue(count)
        totalSize.setValue(size)
        selectedCount.setValue(selCount)
        selectedSize.setValue(selSize)
    }

    /** The timed scan or clean run of the screen; kept here so it survives view recreation. */
    val scanState = ScanFlowState()
    val cleaned = MutableLiveData(false)
    var deletedCount = 0
    var freedBytes = 0L

    fun hasScreenshots(): Boolean = !files.value.isNullOrEmpty()

    /** Finds the screenshots through MediaStore, less the trusted ones (FillDatasetCoroutine). */
    fun startScan(context: Context) {
        if (started && loading.value == false) return
        started = true
        // Entries from an earlier scan are cleared before the new one starts.
        storageManager.clear()
        // Only the application context goes to the coroutine, so it does not keep the activity
        // alive.
        scanJob = viewModelScope.launch { FillDatasetCoroutine(context.applicationContext, Gson(), this@StorageScanViewModel).invoke() }
    }

    /** Deletes (or moves to the trash) the chosen screenshots and drops them from the list. */
    fun startCleaning(context: Context, chosen: List<CacheEntry>) {
        val appContext = context.applicationContext
        cleaned.value = false
        scanJob = viewModelScope.launch {
            val removed = withContext(Dispatchers.IO) {
                val mode = TrashDeleter.getDeleteMode(appContext)
                chosen.filter { entry ->
                    val file = File(entry.path)
                    // An entry counts as removed when deleteOrTrash returns a positive value or
                    // the file is already gone.
                    TrashDeleter.deleteOrTrash(appContext, DocumentFile.fromFile(file), TrashDeleter.kindOf(file.name), mode) > 0L || !file.exists()
                }
            }
            deletedCount += removed.size
            freedBytes += removed.sumOf { it.sizeBytes }
            // Back in viewModelScope after withContext: removed paths leave storageManager and
            // files, counts are rebuilt, and cleaned turns true only after that.
            val gone = removed.map { it.path }.toSet()
            storageManager.removeAll(gone)
            files.value = files.value.orEmpty().filterNot { it.path in gone }
            updateCounts()
            cleaned.value = true
        }
    }

    fun hasStoragePermission(): Boolean {
        val context = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            return false
        }

        // Android R and later need all-files access; older versions need both the read and the
        // write permission. Returns false when the context holder throws.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val read = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
            val write = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED
        }
    }

    companion object {
        suspend fun addFileLocked(file: CacheEntry, mutex: Mutex, storage: SettingsWrapper) {
            mutex.lock()
            try {
                storage.add(file)
            } finally {
                mutex.unlock(null)
            }
        }

        /**
         * Fills settings from a MediaQuery(0) fetch on the IO dispatcher, then returns the stored
         * entry count and summed sizeBytes, or (0, 0) if reading them throws.
         */
        suspend fun computeStorageStats(context: Context, repo: AppRepository, ps: PathFilter, settings: SettingsWrapper): Pair<Int, Long>? {

            var total = 0L

            withContext(Dispatchers.IO) {
                repo.fetch(context.contentResolver, this, MediaQuery(0)).forEach { p -> loadCacheEntry(p, ps)?.let { settings.add(it) } }
            }

            var trashItems: List<CacheEntry>? = null
            try {
                val al = settings.files()
                trashItems = al
            } catch (e: Exception) {
                }

            val trashCount = trashItems?.size ?: 0

            if (trashItems != null) {
                for (file in trashItems) {
                    total += file.sizeBytes
                    }
                }

            return Pair(trashCount, total)
        }
    }
}
