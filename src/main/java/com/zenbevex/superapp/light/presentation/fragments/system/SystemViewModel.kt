package com.zenbevex.superapp.light.presentation.fragments.system

import unnamed.ScanTipType
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.light.presentation.app.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.util.LinkedHashSet
import unnamed.ActionHandler
import unnamed.AppInfo2
import unnamed.AppPrefKey
import unnamed.BaseViewModel
import unnamed.ByteSizeFormatter
import unnamed.ScanFlowState
import unnamed.StorageScanner
import unnamed.SystemItem
import unnamed.TrashDeleter
import unnamed.ViewModelScope
import unnamed.TrustedItem

class SystemViewModel(eventBus: ViewModelScope) : BaseViewModel(eventBus) {

    val selectedCount = MutableLiveData(0)
    val fileCount = MutableLiveData(0)
    val sizeBytes = MutableLiveData(0L)
    var datasetLoaded = false
    var scanJob: Job? = null
    var scanFailed = false

    /** True once the scan has published its list (or failed). */
    val scanFinished = MutableLiveData(false)

    val items = MutableLiveData<MutableList<SystemItem>>(ArrayList())
    val scanState = ScanFlowState()
    val totals = ActionHandler()

    /** Names of the categories being cleaned, shown while the clean runs. */
    var cleanQueue: List<String> = emptyList()

    /** True once the last clean has finished. */
    val cleanResultReady = MutableLiveData(false)

    val listReady: Boolean
        get() = datasetLoaded

    var categoryTypes: List<AppInfo2> = emptyList()

    private val fillMutex = Mutex()

    /**
     * Deletes or trashes (per the trash setting) every path of the chosen categories, then updates
     * the list and the totals.
     */
    fun startCleaning(context: Context, chosen: List<SystemItem>) {
        val appContext = context.applicationContext
        cleanResultReady.value = false
        viewModelScope.launch {
            val removed = withContext(Dispatchers.IO) {
                val mode = TrashDeleter.getDeleteMode(appContext)
                val done = HashMap<String, Long>()
                for (path in chosen.flatMap { it.paths }.toSet()) {
                    val file = File(path)
                    val size = ByteSizeFormatter.pathSize(path)
                    if (!file.exists() || TrashDeleter.deleteOrTrash(appContext, DocumentFile.fromFile(file), TrashDeleter.kindOf(file.name), mode) > 0L ||
                        !file.exists()
                    ) {
                        done[path] = size
                    }
                }
                done
            }
            refreshCategories(removed, scanState.generation)
            cleanResultReady.value = true
        }
    }

    suspend fun refreshCategories(batch: Map<String, Long>, gen: Long) {
        val stats = totals
        val status = scanState
        val liveCategories = items

        val affected = batch.keys

        // Zero-byte entries count as UNKNOWN_SIZE_FALLBACK, matching sumPathSizes; sizes 0 and
        // 1000 give 4000 + 1000 = 5000.
        val bytesApplied = batch.values.sumOf { it.takeIf { s -> s != 0L } ?: UNKNOWN_SIZE_FALLBACK }
        ScanTipType.deletedBytes += bytesApplied

        val remaining = liveCategories.value ?: return

        // Categories touched by this batch, paired with the paths they still hold.
        val preSnapshots = mutableListOf<Pair<SystemItem, Set<String>>>()

        for (item in remaining) {
            if (item.paths.isEmpty()) continue
            if (!item.paths.any { it in affected }) continue
            item.paths.removeAll(affected)
            preSnapshots.add(item to item.paths.toSet())
        }

        // Measuring hits the file system, so it runs off the main thread.
        val computedSizes = withContext(Dispatchers.IO) {
            applyCommittedMeasured(preSnapshots)
        }
        val current = liveCategories.value ?: return
        for (item in current) {
            // The list may have been replaced while measuring was off the main thread, so the
            // batch's paths are removed again from whatever list is current.
            item.paths.removeAll(affected)
            // Matched by identity, so an item is paired only with the snapshot taken from that
            // same object.
            val snap = preSnapshots.find { it.first === item }?.second
            // Apply the new size only if the item's paths still equal the set that was measured;
            // if they changed during the off-thread step, the stale measurement is dropped and the
            // old size stays.
            if (snap != null && item.paths == snap) {
                computedSizes[item]?.let { item.size = it }
            }
        }
        // Sizes may have changed, so the list is re-sorted largest first.
        current.sortByDescending { it.size }
        // Count the batch only for the generation currently being tracked
        if (status.generation == gen) {
            stats.deletedCount += batch.size
            stats.freedBytes += bytesApplied
        }
        // Categories left with no paths are dropped from the list.
        current.removeAll { it.paths.isEmpty() }
        items.setValue(current)
        updateCounts()
    }

    fun hasStoragePermission(): Boolean {
        // Without an application context, permission is reported as not granted.
        val context = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        // From Android R onward all-files access is required; below it, both read and write
        // permissions must be granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun closeScreen() {
        BaseViewModel.handleBackPress(this)
    }

    /** The list is on screen: its counters are brought up to date. */
    fun onListShown() {
        updateCounts()
    }

    fun startScan(context: Context) {
        ensureScan(context, Gson())
    }

    fun ensureScan(context: Context, fv: Gson) {
        if (datasetLoaded) return                     // already have the dataset
        if (scanJob?.isActive == true) return         // scan in flight
        val appContext = context.applicationContext
        // Cleared before each new attempt, so a failure from an earlier attempt does not linger.
        scanFailed = false
        scanJob = viewModelScope.launch {
            try {
                fillDataset(appContext, fv)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                scanFailed = true
                scanFinished.setValue(true)                  // report completion even on failure
            }
        }
    }

    suspend fun fillDataset(context: Context, fv: Gson) {
        // Runs on the main dispatcher; the mutex keeps concurrent callers
        // from scanning more than once.
        withContext(Dispatchers.Main.immediate) {
            fillMutex.withLock {
                // A caller that waited on the lock while another scan finished returns here
                // instead of scanning again.
                if (datasetLoaded) return@withLock

                scanFinished.setValue(false)
                val appContane = context.applicationContext
                val listCat = withContext(Dispatchers.IO) {
                    scanStorageAndCategories(appContane, fv)
                }
                // If the job was cancelled during the IO scan, nothing is published and
                // datasetLoaded stays false.
                currentCoroutineContext().ensureActive()

                val scanned = listCat.mapTo(ArrayList()) {
                    // The sets come from filterTo(LinkedHashSet()), so the cast holds;
                    // refreshCategories later mutates them in place.
                    SystemItem(category = it.category, paths = it.paths as MutableSet<String>, size = it.size)
                }

                items.setValue(scanned)
                updateCounts()

                // Set only after the list is published, so a failed or cancelled scan can be
                // retried by ensureScan.
                datasetLoaded = true
                scanFinished.setValue(true)
            }
        }
    }

    // --- scanning with "files" filter (exclude trash) ---

    private suspend fun scanStorageAndCategories(context: Context, fv: Gson): List<CategoryResult> {
        val categories = StorageScanner.load(File(AppPrefKey.SYSTEM_FILES_PATH.key))

        // Paths already moved to trash are not offered again.
        val trashedPaths = TrashDeleter.getTrashedItems(context)

        // load trusted list for this screen once
        var trustedList: List<TrustedItem> = emptyList()
        try {
            val type = object : TypeToken<List<TrustedItem>>() {}.type
            val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            val json = prefs.getString("TRUSTED_LIST", "").orEmpty()
            val loaded = fv.fromJson<List<TrustedItem>>(json, type)
            if (loaded != null) trustedList = loaded
        } catch (e: CancellationException) {
            throw e
        } catch (ignore: Exception) {}

        val out = ArrayList<CategoryResult>()
        for ((category, sourcePaths) in categories) {
            currentCoroutineContext().ensureActive()

            val paths = sourcePaths
                .filterTo(LinkedHashSet()) { it !in trashedPaths }

            // check trusted list
            val inTrust = trustedList.any { it.name == context.getString(category.nameRes) }

            // Categories left with no paths, or on the trusted list, are not offered.
            if (paths.isNotEmpty() && !inTrust) {
                val size = SizeCalculator.sumPathSizes(paths)
                out += CategoryResult(category, paths, size)
            }
        }
        return out.sortedByDescending { it.size }
    }

    fun updateCounts() {
        selectedCount.setValue(0)
        fileCount.setValue(0)
        sizeBytes.setValue(0L)

        // fileCount totals paths over all categories; selectedCount totals paths, not categories,
        // over selected ones; a selected category with 3 paths adds 3.
        items.value?.forEach { fileCount.setValue(fileCount.value!! + it.paths.size) }
        items.value?.forEach { if (it.selected) selectedCount.setValue(selectedCount.value!! + it.paths.size) }
        items.value?.forEach { sizeBytes.setValue(sizeBytes.value!! + it.size) }
    }

    data class CategoryResult(
        val category: AppInfo2,
        val paths: Set<String>,
        val size: Long
    )

    companion object SizeCalculator {

        // Size counted for an entry that reports zero bytes.
        private const val UNKNOWN_SIZE_FALLBACK = 4000L

        /**
         * On-disk size of [file] in bytes: a file's own length, or the recursive
         * total of a directory's children. Unreadable children count as zero.
         */
        private suspend fun measureSize(file: File): Long {
            currentCoroutineContext().ensureActive()
            if (!file.exists()) return 0L

            if (!file.isDirectory) return file.length()

            var total = 0L
            // listFiles returns null for an unreadable directory; that directory then contributes
            // zero.
            for (child in file.listFiles() ?: emptyArray()) {
                val childSize = try {
                    measureSize(child)
                } catch (e: CancellationException) {
                    throw e
                } catch (ignore: Exception) {
                    0L // unreadable child: keep accounting the rest of the tree
                }

                total += childSize
            }
            return total
        }

        /** Sums the on-disk bytes of [paths]; a path measuring zero counts as [UNKNOWN_SIZE_FALLBACK]. */
        suspend fun sumPathSizes(paths: Set<String>): Long {
            var sum = 0L
            for (p in paths) {
                currentCoroutineContext().ensureActive()
                val d = measureSize(File(p))
                // Paths measuring 0 and 2048 bytes sum to 4000 + 2048 = 6048.
                sum += if (d == 0L) UNKNOWN_SIZE_FALLBACK else d
            }
            return sum
        }

        /**
         * Scans SYSTEM_FILES_PATH and returns the number of found paths and their size in bytes.
         */
        suspend fun scanStorage(): Pair<Int, Long> {
            var count = 0
            var bytes = 0L
            val data = StorageScanner.load(File(AppPrefKey.SYSTEM_FILES_PATH.key))
            // Counts every path in the map, without the trash or trusted filters that
            // scanStorageAndCategories applies; a path whose size throws is still counted.
            for (paths in data.values) {
                count += paths.size
                for (path in paths) {
                    currentCoroutineContext().ensureActive()
                    try {
                        val b = ByteSizeFormatter.pathSize(path)
                        bytes += if (b == 0L) UNKNOWN_SIZE_FALLBACK else b
                    } catch (e: CancellationException) {
                        throw e
                    } catch (ignore: Exception) {
                        // unreadable entry: skip, keep counting the rest
                    }
                }
            }
            return Pair(count, bytes)
        }
    }
}
