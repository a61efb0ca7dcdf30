/*
 * Finds large files on external storage and lets the user delete or trash them. startScan runs
 * fillDataset, which splits the storage root's entries across a thread pool sized to the CPU
 * count, with each task running the recursive collectBigFiles. It then drops entries in the stored
 * trusted list or the trash, sorts the rest by size and posts them on the main thread.
 * startCleaning removes the chosen files on the IO dispatcher, prunes them from dataset and items,
 * and refreshes the count and size LiveData through updateTotals. Both store their coroutine in
 * job.
 */
package com.zenbevex.superapp.light.presentation.fragments.bigFiles

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.app.App
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.BigFileItem
import unnamed.RegularEnums
import unnamed.ScanFlowState
import unnamed.TrashDeleter
import unnamed.TrustedItem
import unnamed.ViewModelScope

class BigFilesViewModel(
    scope: ViewModelScope
) : BaseViewModel(scope) {

    private var hasPendingFlagA: Boolean = false
    private var hasPendingFlagB: Boolean = false

    var job: Job? = null
    private var lastScanTimeA: Long = 0L
    private var lastScanTimeB: Long = 0L
    var pendingNavigation: PendingCategoryNavigation? = null
    private var position: Int = 0

// ================================
// Observable state
// ================================
    private var hasPendingFlagT = false

    private val selectedCount = MutableLiveData<Int>(0)
    val selectedCountLive = selectedCount

    private val totalCount = MutableLiveData<Int>(0)
    val totalCountLive = totalCount

    private val totalSize = MutableLiveData<Long>(0L)
    val totalSizeLive = totalSize

    // ================================
// Loading / data state
// ================================
    private val isLoading = MutableLiveData<Boolean>(false)
    val isLoadingLive = isLoading

    /**
     * After a scan this holds the same list object as dataset, so changing one list changes what
     * the other exposes.
     */
    private val items = MutableLiveData<List<BigFileItem>>(arrayListOf())
    val itemsLive = items
    var dataset: List<BigFileItem> = arrayListOf()
    private var selection: List<BigFileItem> = emptyList()

    private val isInitial = MutableLiveData<Boolean>(true)
    val isInitialLive = isInitial

    val lock = ScanFlowState()

    /**
     * On API 30 and later only all-files access counts, while older versions need both the read
     * and write runtime permissions. It returns false if the application context cannot be
     * obtained.
     */
    fun hasStoragePermission(): Boolean {
        val specialPerm = App.appActiveState
        val ctx = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            android.os.Environment.isExternalStorageManager()
        } else {
            val read = ContextCompat.checkSelfPermission(
                ctx,
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            val write = ContextCompat.checkSelfPermission(
                ctx,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * isLoading is posted false before scanning and true after items are set, both on the main
     * thread. If the storage root cannot be listed, error throws and startScan records this as
     * scanFailed.
     */
    suspend fun fillDataset(encQualifier: Context, gson: Gson) {
        withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                isLoading.setValue(false)
            }
            // Scan the whole external storage root
            val rootDir = Environment.getExternalStorageDirectory()
            val rootChildren = rootDir.listFiles() ?: error("Cannot read storage root")
            val cores = Runtime.getRuntime().availableProcessors()
            val pool = Executors.newFixedThreadPool(cores)
            // use closes the dispatcher once every task has finished, which shuts down the pool,
            // so each scan creates and disposes of its own threads.
            val fl = pool.asCoroutineDispatcher().use { dispatcher ->
                withContext(dispatcher) {
                    // There is one async per root entry, so work is split by top-level folder and
                    // one very large folder is still scanned by a single thread. Plain files in
                    // the root are handled too, because collectBigFiles checks their size
                    // directly.
                    val deferred = rootChildren.map { child ->
                        async {
                            // Each task scans its own sub-tree
                            collectBigFiles(child)

                        }
                    }
                    // Wait for all scanning tasks and merge their results
                    ArrayList(deferred.awaitAll().flatten())
                }

            }
            var trList: List<TrustedItem> = emptyList()
            try {
                val typeToken =
                    object : TypeToken<List<TrustedItem>>() {}.type
                val prefs = encQualifier.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                val stored = prefs.getString("TRUSTED_LIST", "") ?: ""
                // A missing or empty preference leaves the trusted list empty. Malformed JSON
                // throws before the assignment, is caught below and also leaves it empty.
                if (stored.length > 0)
                    trList = gson.fromJson(stored, typeToken)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A trusted entry is the file's name, its path less the name, and TRUSTED_BIG_FILE.
            fl.removeAll { TrustedItem(it.fileName, it.filePath.replace(it.fileName, "", false), "TRUSTED_BIG_FILE") in trList }
            // Files already in the trash are not offered again.
            val trashed = TrashDeleter.getTrashedItems(encQualifier)
            fl.removeAll { it.filePath in trashed }
            // Sorts largest first and treats a null size as 0, so sizes of 12 MB, null and 40 MB
            // end up ordered 40 MB, 12 MB, null.
            if (fl.size > 1)
                fl.sortWith(
                    Comparator { lhs, rhs ->
                        compareValues(rhs.size ?: 0L, lhs.size ?: 0L)
                    }
                )

            withContext(Dispatchers.Main) {
                dataset = fl
                items.setValue(fl)
                isLoading.setValue(true)
            }
        }

    }

    /**
     * Recursively collects files of at least 9,000,000 bytes.
     */
    private fun collectBigFiles(file: File): ArrayList<BigFileItem> {
        val result = arrayListOf<BigFileItem>()
        if (file.isDirectory) {
            // listFiles returns null for unreadable directories, and those are skipped without
            // error.
            file.listFiles()?.forEach { child ->
                result += collectBigFiles(child)
            }
        } else if (file.length() >= 9_000_000L) {
            result.add(
                BigFileItem(
                    fileName = file.name,
                    filePath = file.path,
                    size = file.length(),
                    selected = false
                )
            )
        }
        return result
    }

    var displayMode = 1;

    @StringRes
    var titleRes: Int = R.string.big_files;


    override fun onCleared() {
    }

    var scanFailed = false
    var freedBytes = 0L
    var deletedCount = 0L
    /** True once the last clean run has finished. */
    val cleaned = MutableLiveData(false)

    /**
     * The application context is captured so the coroutine holds no Activity. Cancellation is
     * rethrown so the job ends normally. Any other failure sets scanFailed and sets isLoading true
     * so observers see the scan as finished.
     */
    fun startScan(context: Context) {
        val appContext = context.applicationContext
        scanFailed = false
        job = viewModelScope.launch {
            try {
                fillDataset(appContext, Gson())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                scanFailed = true
                isLoading.value = true
            }
        }
    }

    /** Deletes or trashes (per the trash setting) the chosen files and counts what was freed. */
    fun startCleaning(context: Context, chosen: List<BigFileItem>) {
        val appContext = context.applicationContext
        cleaned.value = false
        job = viewModelScope.launch {
            val removed = withContext(Dispatchers.IO) {
                val mode = TrashDeleter.getDeleteMode(appContext)
                // A file counts as removed when deleteOrTrash returns a positive value or when the
                // file no longer exists afterwards, so a file that was already missing is counted
                // too.
                chosen.filter { item ->
                    val file = File(item.filePath)
                    TrashDeleter.deleteOrTrash(appContext, androidx.documentfile.provider.DocumentFile.fromFile(file),
                        TrashDeleter.kindOf(item.fileName), mode) > 0L || !file.exists()
                }
            }
            // The counters grow across runs. For example, removing 3 files of 10 MB and later 2
            // files of 5 MB leaves deletedCount at 5 and freedBytes at 40 MB.
            deletedCount += removed.size
            freedBytes += removed.sumOf { it.size ?: 0L }
            // Entries are matched by path, so removed files disappear from both dataset and items
            // even if those lists have diverged.
            val gone = removed.map { it.filePath }.toSet()
            dataset = dataset.filterNot { it.filePath in gone }
            items.value = items.value.orEmpty().filterNot { it.filePath in gone }
            updateTotals()
            cleaned.value = true
        }
    }

    /**
     * Counts are rebuilt from dataset, not from items. selectedCount counts entries whose selected
     * flag is true, and totalSize sums every size with null taken as 0. Every step calls setValue,
     * so this must run on the main thread, and observers are notified of each intermediate value.
     */
    fun updateTotals() {
        selectedCount.setValue(0)
        totalCount.setValue(dataset.size)
        totalSize.setValue(0L)
        dataset.asSequence().forEach {
            if (it?.selected == true) {
                selectedCount.setValue(selectedCount.getValue()!! + 1)
            }
        }
        dataset.asSequence().forEach {
            if (it != null) {
                totalSize.setValue((totalSize.getValue()!!) + (it.size ?: 0L))
            }
        }
    }

    data class PendingCategoryNavigation(val dataset: ArrayList<BigFileItem>, val titleRes: Int)
}
