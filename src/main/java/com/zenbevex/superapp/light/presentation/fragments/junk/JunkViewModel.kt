/*
 * Finds folders whose names match no installed app, sizes them, drops trusted entries and
 * publishes the list largest first through LiveData, then deletes or trashes the chosen ones and
 * keeps running totals of what was freed. startScan launches fillDataset, which empties the list,
 * works off the main thread and always switches to Main to set LiveData. loading is false while a
 * scan runs and becomes true when it ends, whether it found items, found none or failed. Cleaning,
 * counters and the companion's summary all read the same JunkItem list or repeat the same
 * discovery.
 */
package com.zenbevex.superapp.light.presentation.fragments.junk

import android.content.Context
import com.zenbevex.superapp.light.presentation.app.App
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseViewModel
import unnamed.AppsInfoCache
import unnamed.ContextBinder
import unnamed.FileStatsCalculator
import unnamed.JunkItem
import unnamed.JunkScanner
import unnamed.PermissionManager.PermissionChecks
import unnamed.RegularEnums
import unnamed.ScanFlowState
import unnamed.TrashDeleter
import unnamed.TrustedItem
import unnamed.ViewModelScope

class JunkViewModel(scope: ViewModelScope) : BaseViewModel(scope) {
    /**
     * Timestamps and flags written by startScan; isDatasetLoaded turns true even when the scan
     * failed.
     */
    var lastScanStart: Long = 0
    var lastScanEnd: Long = 0
    var isScanRunning = false
    var isDatasetLoaded = false

    var fillJob: Job? = null

    private val selectedCount = MutableLiveData(0)

    val selectedCountLive: MutableLiveData<Int>
        get() = selectedCount

    private val junkCount = MutableLiveData(0)

    val junkCountLive: MutableLiveData<Int>
        get() = junkCount

    private val selectedSize = MutableLiveData(0L)

    val selectedSizeLive: MutableLiveData<Long>
        get() = selectedSize

    /**
     * Inverted sense: false means a scan is in progress and true means it finished, so observers
     * treat true as done.
     */
    val loading = MutableLiveData(false)

    /**
     * fillDataset clears this list in place, then replaces it with a new ArrayList holding the
     * result.
     */
    val junkItems = MutableLiveData<MutableList<JunkItem>?>(ArrayList())

    val selectedSizeState = ScanFlowState()

    var pendingItems: List<JunkItem> = emptyList()

    /**
     * False only while startCleaning's coroutine is deleting.
     */
    val isReady = MutableLiveData(true)

    private val executor = Executors.newCachedThreadPool()

    override fun onCleared() {
        executor.shutdownNow()
    }

    var scanJob: Job? = null
    var scanFailed = false
    var itemsToDelete: List<JunkItem> = emptyList()
    /**
     * Summed across every cleaning run and never reset here, so freedObserver reports the total
     * freed in this ViewModel's lifetime.
     */
    var deletedCount = 0L
    var freedBytes = 0L
    val freedObserver = MutableLiveData<Long>()
    val progressObserver = MutableLiveData<Boolean>()
    val countObserver = MutableLiveData<Int>()

    /** Scans for leftover folders; loading turns true when the list is ready. */
    fun startScan(context: Context, scanner: JunkScanner) {
        // The application context is kept so the coroutine does not hold on to an Activity.
        val appContext = context.applicationContext
        scanFailed = false
        isScanRunning = true
        lastScanStart = System.currentTimeMillis()
        scanJob = viewModelScope.launch {
            try {
                fillDataset(appContext, Gson())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure loading is still set to true so the UI leaves its loading state.
                scanFailed = true
                loading.value = true
            }
            // Skipped on cancellation, so isScanRunning then stays true.
            lastScanEnd = System.currentTimeMillis()
            isDatasetLoaded = true
            isScanRunning = false
        }
    }

    /** Deletes or trashes (per the trash setting) the chosen folders and counts what was freed. */
    fun startCleaning(context: Context, items: List<JunkItem>) {
        val appContext = context.applicationContext
        itemsToDelete = items
        isReady.value = false
        scanJob = viewModelScope.launch {
            // Each item counts as removed if deleteOrTrash reports a positive result or the
            // document no longer exists, so folders already gone still count.
            val removed = withContext(Dispatchers.IO) {
                val mode = TrashDeleter.getDeleteMode(appContext)
                items.filter { item ->
                    val doc = item.file.toDocument()
                    TrashDeleter.deleteOrTrash(appContext, doc, RegularEnums.OTHER, mode) > 0L || !doc.exists()
                }
            }
            deletedCount += removed.sumOf { it.count.toLong() }
            freedBytes += removed.sumOf { it.size }
            // Removed items are matched by path, and a fresh ArrayList is assigned so observers
            // receive a new value.
            val removedNames = removed.map { it.file.toPath() }.toSet()
            junkItems.value = ArrayList(junkItems.value.orEmpty().filterNot { it.file.toPath() in removedNames })
            freedObserver.value = freedBytes
            isReady.value = true
            loading.value = true
        }
    }

    fun setHasSelected(hasSelected: Boolean) {
        // Sends the number of selected items, or 0 when nothing is flagged as selected.
        countObserver.value = if (hasSelected) junkItems.value.orEmpty().count { it.selected } else 0
    }

    fun clearScanResult() {
        selectedSizeState.resultKey = null
    }

    fun canScanStorage(): Boolean {
        // If reading the holder throws, the method answers false, as it does for a null context.
        val appContext = try {
            App.AppContextHolder.appContext
        } catch (e: Exception) {
            null
        }
        if (appContext == null) return false
        return PermissionChecks.hasStorageAccess(appContext) && PermissionChecks.hasAndroidDataAccess(appContext)
    }

    suspend fun fillDataset(context: Context, gson: Gson) {
        withContext(Dispatchers.IO) {
            // LiveData values are set on Main; the list is reset before any scanning so old
            // results do not stay visible.
            withContext(Dispatchers.Main) {
                loading.value = false
                junkItems.value?.clear()
            }

            // A null result ends the scan with an empty list and loading set to true.
            val files = JunkScanner.findFiles(context) ?: run {
                withContext(Dispatchers.Main) { loading.value = true }
                return@withContext
            }

            val installedAppPackageNames = AppsInfoCache.getAllAppsInfo(context)
                .map { it.second }

            // The folder name is the last segment of the decoded URI, compared with the second
            // element of each app entry; a folder is kept only when no entry matches it.
            val filtered = files.filter { file ->
                val fileName = File(URLDecoder.decode(file.uri.toString())).name
                fileName !in installedAppPackageNames
            }.ifEmpty {
                withContext(Dispatchers.Main) { loading.value = true }
                return@withContext
            }

            val dataItems = withContext(Dispatchers.IO) {
                filtered.map { file ->
                    val size = FileStatsCalculator.computeStats(file, 0)
                    val name = File(URLDecoder.decode(file.uri.toString())).name
                    JunkItem(
                        name,
                        file,
                        size.first,
                        size.second,
                        false
                    )
                }
            }

            // A missing key yields "", which Gson parses to null, so the list becomes empty;
            // malformed JSON is caught and also gives an empty list.
            val trustedItems = withContext(Dispatchers.IO) {
                try {
                    gson.fromJson<List<TrustedItem>?>(
                        context.getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        ).getString("TRUSTED_LIST", "") ?: "",
                        object : TypeToken<List<TrustedItem>>() {}.type
                    ) ?: emptyList<TrustedItem>()
                } catch (e: Exception) {
                    emptyList<TrustedItem>()
                }
            }

            // An item is dropped when the trusted list holds an equal TrustedItem built from its
            // name, its URI with the name removed and the "TRUSTED_FILE" tag, so this depends on
            // TrustedItem equality.
            val filteredResult = dataItems.filter {
                !trustedItems.contains(
                    TrustedItem(
                        it.name,
                        it.file.uri.toString().replace(it.name, "", ignoreCase = false),
                        "TRUSTED_FILE"
                    )
                )
            }.sortedWith { first: JunkItem, second: JunkItem ->
                second.size compareTo first.size
            }.toMutableList().apply {
                removeAll(
                    ContextBinder(
                        context
                    )
                )
            }

            // A copy is published so later changes to filteredResult do not reach observers.
            withContext(Dispatchers.Main) {
                junkItems.value = ArrayList(filteredResult)
                loading.value = true
            }
        }
    }

    fun updateCounters() {
        // Counters are rebuilt from zero on every call; junkCount becomes null if the list is
        // null.
        selectedCount.value = 0
        junkCount.value = junkItems.value?.size
        selectedSize.value = 0L
        junkItems.value?.forEach { item ->
            if (item.selected) {
                selectedCount.value = selectedCount.value!!.plus(1)
            }
        }
        junkItems.value?.forEach { item ->
            if (item.selected) {
                selectedSize.value = selectedSize.value!!.plus(item.size)
            }
        }
    }

    companion object {
        /**
         * Repeats the discovery and installed-app filter without the trusted or ContextBinder
         * filtering and returns (0, 0) when nothing is found. For example, two folders measuring
         * (3, 1000) and (2, 500) give (5, 1500).
         */
        suspend fun computeJunkSize(context: Context): Pair<Int, Long> {
            val files = JunkScanner.findFiles(context) ?: return Pair(0, 0L)
            val appsInfo = AppsInfoCache.getAllAppsInfo(context)
            val installedAppPackageNames = appsInfo.map { it.second }
            val filesFiltered = files.filterNot { File(URLDecoder.decode(it.uri.toString())).name in installedAppPackageNames }.ifEmpty {
                return Pair(0, 0L)
            }
            var total = 0
            var sum = 0L
            filesFiltered.forEach { file ->
                val size = FileStatsCalculator.computeStats(file, 0)
                total += size.first
                sum += size.second
            }
            return Pair(total, sum)
        }
    }

}
