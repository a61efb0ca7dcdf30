/*
 * Scans the user's installed apps, flags risky ones, and keeps the result in LiveData for a screen
 * that lists them by danger category and uninstalls them. ensureScan starts fillDataset once per
 * view model. fillDataset gathers apps on the IO dispatcher through collectScannedApps and
 * publishes them; rebuildCategories then fills the shared DangerCategory findings and
 * refreshCounts recomputes the totals. startUninstall fires the system uninstall screen with a
 * rotating request code. onUninstallResult handles the outcome and, on success, drops the app from
 * the list and the cache and recomputes categories and counts.
 */
package com.zenbevex.superapp.light.presentation.fragments.dangerApps

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zenbevex.superapp.light.presentation.app.App
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import unnamed.AppItem
import unnamed.AppPrefKey
import unnamed.Analytics
import unnamed.AppRiskChecker
import unnamed.AppsInfoCache
import unnamed.BaseViewModel
import unnamed.DangerCategory
import unnamed.ViewModelScope
import unnamed.PermissionType
import unnamed.ScanTipType
import unnamed.ScanFlowState
import unnamed.TrustedItem

class DangerousAppsViewModel(eventBus: ViewModelScope): BaseViewModel(eventBus) {
    companion object AppScanner {
        /**
         * Counts risky apps with a lightweight scan that needs no view model: no icons, sizes or
         * permissions are read.
         */
        fun countDangerous(context: Context): Int {
            val riskyApps = scanInstalledApps(context)
            var count = 0
            for (item in riskyApps) {
                if (AppRiskChecker.isRisky(item, context)) {
                    count++
                }
            }
            return count
        }

        fun scanInstalledApps(ctx: Context): ArrayList<AppItem> {
            val list = ArrayList<AppItem>()
            for (entry in AppsInfoCache.getUserAppsInfo(ctx)) {
                val packageName = entry.second
                // Skips entries with a null or empty package and this app's own package, so the
                // app never counts itself.
                if (packageName != null && packageName.isNotEmpty() && packageName != "com.zenbevex.superapp.light") {
                    list.add(AppItem(entry.first, packageName))
                }
            }
            return list
        }
    }

    /**
     * Running totals across this view model's life, increased once per uninstall confirmed in
     * onUninstallResult.
     */
    var freedBytes = 0L
    var removedCount = 0L

    suspend fun fillDataset(context: Context, gson: Gson) {
        // Runs on the main thread so LiveData can be set directly. The mutex serialises
        // overlapping calls; a second caller waits, sees scanned already true and returns without
        // rescanning.
        withContext(Dispatchers.Main.immediate) {
            mutex.withLock {
                if (scanned) return@withContext
                // scanFinished exposes this value, so false here tells observers a scan is under
                // way; it becomes true only after everything below is published.
                _scanning.value = false
                val context = context.applicationContext
                val appsList = withContext(Dispatchers.IO) {
                    collectScannedApps(context, gson)
                }
                // Stops a cancelled scan from publishing results gathered on the IO thread.
                currentCoroutineContext().ensureActive()
                _apps.value = appsList
                datasetSize = appsList.size
                // Category load flags are global enum state, so they are reset before the
                // categories are refilled from the new list.
                DangerCategory.values().forEach { it.hasLoaded = false }
                rebuildCategories()
                refreshCounts()
                scanned = true
                _scanning.value = true
            }
        }
    }

    private suspend fun collectScannedApps(context: Context, gson: Gson): List<AppItem> {
        val result = ArrayList<AppItem>()
        for (entry in AppsInfoCache.getUserAppsInfo(context)) {
            currentCoroutineContext().ensureActive()
            val packageName = entry.second
            if (packageName != null && packageName.isNotEmpty()) {
                val item = AppItem(entry.first, packageName)

                item.isDangerous = AppRiskChecker.isRisky(item, context)
                // Flagged apps are only listed when the user flow check allows it
                if (item.isDangerous) {
                    // The check runs separately for each flagged app, so its result can differ
                    // from one flagged app to the next.
                    val userCanSee = AppPrefKey.checkAndLogUserFlow(App.AppContextHolder.appContext)
                    if (userCanSee) {
                        result.add(item)
                    }
                } else {
                    result.add(item)
                }
            }
        }
        result.removeIf { it.isTrusted }
        val pm = context.packageManager
        for (item in result) {
            currentCoroutineContext().ensureActive()
            try {
                // Size is taken as the length of the base APK file only. If the package has
                // vanished by now, the outer catch keeps the app in the list with its default
                // icon, size and permissions.
                val apkFile = File(pm.getApplicationInfo(item.packageName, 0).publicSourceDir)

                val icon = try {
                    val packageManager: PackageManager = pm
                    val packageInfo = packageManager.getApplicationInfo(item.packageName, 0)
                    packageManager.getApplicationIcon(packageInfo)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }

                item.icon = icon
                item.size = apkFile.length()
                item.permissions = requestedPermissionsOf(pm, item)
                item.isRemovable = !item.isTrusted
            } catch (e: Exception) {
                // Cancellation is rethrown so the scan still stops; any other failure affects only
                // this one app.
                if (e is CancellationException) {
                    throw e
                }
            }
        }
        currentCoroutineContext().ensureActive()
        var trusted: List<TrustedItem> = emptyList()
        try {
            val prefs = context.getSharedPreferences(
                "INTERNAL_PREFERENCES",
                Context.MODE_PRIVATE
            )
            val json = prefs.getString("TRUSTED_LIST", "")
            // Gson yields null for the empty default string, which leaves the trusted list empty.
            // Malformed JSON throws and is swallowed by the catch below, which also leaves it
            // empty.
            val fetched = gson.fromJson<List<TrustedItem>>(
                json ?: "",
                object : TypeToken<List<TrustedItem>?>() {}.type
            )
            if (fetched != null) {
                trusted = fetched
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
        }
        // An app is dropped when a TrustedItem built from its name, its package and the
        // TRUSTED_APP tag equals an entry in the stored list.
        result.removeAll { TrustedItem(it.name, it.packageName, "TRUSTED_APP") in trusted }
        if (result.size > 1) {
            result.sortWith(Comparator { a, b ->
                java.lang.Long.compare(b.size, a.size)
            })
        }
        // The list is already sorted by size, and this second sort is stable, so dangerous apps
        // come first and each group stays largest-first. For example, A(safe, 9), B(dangerous, 2)
        // and C(dangerous, 5) end up ordered C, B, A.
        if (result.size > 1) {
            result.sortWith(Comparator { a, b ->
                java.lang.Boolean.compare(b.isDangerous, a.isDangerous)
            })
        }
        currentCoroutineContext().ensureActive()
        return result
    }

    fun refreshCounts() {
        // The totals are rebuilt from scratch over the current list. A null list leaves both
        // counts at zero and makes totalAppCount null.
        _dangerousCount.value = 0
        _totalCount.value = (_apps.value)?.size
        _totalSize.value = 0L
        _apps.value?.forEach {
            if (it.isDangerous) {
                _dangerousCount.value = _dangerousCount.value!! + 1
            }
        }
        _apps.value?.forEach {
            _totalSize.value = _totalSize.value!! + it.size
        }
    }

    fun ensureScan(context: Context, gson: Gson) {
        // A scan is started only if none has completed and no earlier job is still running, so
        // repeated calls while one is active do nothing.
        if (!scanned && (scanJob == null || scanJob?.isActive == false)) {
            val context = context.applicationContext
            scanFailed = false
            scanJob = viewModelScope.launch {
                try {
                    fillDataset(context, gson)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    scanFailed = true
                    Analytics.getInstance().logEvent("dapps_scan_error", mapOf("error" to e.javaClass.simpleName))
                    // On failure scanFinished is still set to true, so observers stop waiting;
                    // scanFailed tells them the list is not valid.
                    _scanning.value = true
                }
            }
        }
    }

    /**
     * Returns true when the result belongs to the pending uninstall, whether or not the uninstall
     * succeeded. Returns false when there is no pending uninstall or the id does not match; in
     * that case no state changes.
     */
    fun onUninstallResult(success: Boolean, packageId: Long, context: Context): Boolean {
        val appPackageId = pendingUninstallId
        if (appPackageId != null && appPackageId == packageId) {
            val appItem = currentUninstall
            if (appItem != null) {
                currentUninstall = null
                pendingUninstallId = null
                uninstallRequestCode = null
                val id = uninstallId
                if (id == packageId) {
                    uninstallId++
                }

                // id is read before the increment above. With uninstallId = 3, packageId = 3 and
                // success true, uninstallId becomes 4 and returnCode is true; a failed result
                // always gives false.
                val returnCode = if (success) id == packageId else success

                if (returnCode) {
                    ScanTipType.deletedBytes += appItem.size
                    removedCount++
                    freedBytes += appItem.size
                    (_apps.value as? MutableList<AppItem>)?.removeAll { it === appItem }
                    AppsInfoCache.removeSavedAppInfoByPackage(
                        context,
                        appItem.packageName
                    )
                    rebuildCategories()
                    refreshCounts()
                }

                return true
            }
        }
        return false
    }

    fun startUninstall(fragment: Fragment, item: AppItem, context: Context): Boolean {
        val packageName = item.packageName
        val savedAppsInfo = AppsInfoCache
        return try {
            // Checks that the package is still installed; if it is not, the NameNotFoundException
            // branch removes the stale entry instead of opening the uninstall screen.
            context.packageManager.getPackageInfo(packageName, 0)
            App.uninstallInProgress = true
            val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE).apply {
                data = Uri.fromParts("package", packageName, null)
                // Asks the system to return an activity result, which is what lets
                // onUninstallResult learn the outcome.
                putExtra(Intent.EXTRA_RETURN_RESULT, true)
            }
            val requestCode = nextRequestCode
            // Request codes run from 13473 up to 65534 and then wrap back, staying within the
            // 16-bit range that fragment request codes allow.
            nextRequestCode = if (requestCode == 65534) baseRequestCode else requestCode + 1
            uninstallRequestCode = requestCode
            fragment.startActivityForResult(intent, requestCode)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            savedAppsInfo.removeSavedAppInfoByPackage(context, packageName)
            val list = _apps.value
            if (list is MutableList<AppItem>) {
                list.removeAll { it.packageName == packageName }
            }
            rebuildCategories()
            refreshCounts()
            false
        }
    }

    fun rebuildCategories() {
        // Findings live on the global DangerCategory enum, so they are cleared first; a null list
        // leaves every category empty.
        for (category in DangerCategory.values()) {
            category.findings.clear()
        }
        val all = _apps.value ?: return

        DangerCategory.DANGEROUS_APPS.findings.addAll(all.filter { it.isDangerous })
        // Dangerous apps appear only under DANGEROUS_APPS. Other apps can appear under several
        // categories at once: one requesting CAMERA and READ_SMS is listed under both CAMERA and
        // MESSAGES.
        val normal = all.filter { !it.isDangerous }
        DangerCategory.CAMERA.findings.addAll(normal.filter {
            it.permissions.contains(PermissionType.CAMERA)
        })
        DangerCategory.LOCATION.findings.addAll(normal.filter {
            it.permissions.any { permission ->
                listOf(
                    PermissionType.ACCESS_COARSE_LOCATION,
                    PermissionType.ACCESS_FINE_LOCATION
                ).contains(permission)
            }
        })
        DangerCategory.CONTACTS.findings.addAll(normal.filter {
            it.permissions.any { permission ->
                listOf(
                    PermissionType.WRITE_CONTACTS,
                    PermissionType.READ_CONTACTS
                ).contains(permission)
            }
        })
        DangerCategory.MESSAGES.findings.addAll(normal.filter {
            it.permissions.any { permission ->
                listOf(
                    PermissionType.SEND_SMS,
                    PermissionType.READ_SMS,
                    PermissionType.RECEIVE_SMS
                ).contains(permission)
            }
        })
        DangerCategory.MICROPHONE.findings.addAll(normal.filter {
            it.permissions.any { permission ->
                listOf(
                    PermissionType.RECORD_AUDIO,
                    PermissionType.MICROPHONE
                ).contains(permission)
            }
        })
        DangerCategory.OTHER.findings.addAll(normal.filter {
            it.permissions.any { permission ->
                listOf(
                    PermissionType.CALL_PHONE,
                    PermissionType.READ_HISTORY_BOOKMARKS,
                    PermissionType.WRITE_HISTORY_BOOKMARKS,
                    PermissionType.WRITE_SETTINGS,
                    PermissionType.SYSTEM_ALERT_WINDOW,
                    PermissionType.BLUETOOTH_ADMIN,
                    PermissionType.DISABLE_KEYGUARD,
                    PermissionType.KILL_BACKGROUND_PROCESSES,
                    PermissionType.MOUNT_FORMAT_FILESYSTEMS,
                    PermissionType.WRITE_SECURE_SETTINGS,
                    PermissionType.AUTHENTICATE_ACCOUNTS
                ).contains(
                    permission
                )
            }
        })
    }

    private fun requestedPermissionsOf(pm: PackageManager, item: AppItem): ArrayList<PermissionType> {
        val result = ArrayList<PermissionType>()
        return try {
            val packageInfo = pm.getPackageInfo(item.packageName, PackageManager.GET_PERMISSIONS)
            // Each requested manifest permission is matched to every PermissionType with the same
            // permissionName. Permissions with no match are dropped, and a package that is not
            // found yields an empty list.
            packageInfo.requestedPermissions?.forEach { perm ->
                PermissionType.values().forEach { type ->
                    if (type.permissionName == perm.toString()) {
                        result.add(type)
                    }
                }
            }
            result
        } catch (ignored: PackageManager.NameNotFoundException) {
            ignored.printStackTrace()
            result
        }
    }

    private val _apps = MutableLiveData<List<AppItem>>(ArrayList())
    private val appsView: LiveData<List<AppItem>> = _apps
    val appsList: LiveData<List<AppItem>> get() = appsView

    private val _dangerousCount = MutableLiveData<Int>(0)
    val dangerousAppCount: LiveData<Int> get() = _dangerousCount

    private val _totalCount = MutableLiveData<Int>(0)
    val totalAppCount: LiveData<Int> get() = _totalCount

    private val _totalSize = MutableLiveData<Long>(0L)
    val totalSizeBytes: LiveData<Long> get() = _totalSize

    private val _scanning = MutableLiveData<Boolean>(false)
    val scanFinished: LiveData<Boolean> get() = _scanning

    val scanState = ScanFlowState()
    /**
     * The next request code startUninstall will use; it starts at baseRequestCode and cycles as
     * described there.
     */
    private var nextRequestCode = 13473
    var currentUninstall: AppItem? = null
    var pendingUninstallId: Long? = null
    var uninstallRequestCode: Int? = null
    /**
     * Set to the list size at scan time and not lowered by later uninstalls.
     */
    var datasetSize = 0
    var scanJob: Job? = null
    var scanFailed = false
    private val baseRequestCode = 13473
    var unusedCounter = 0
    var selectedCategory: DangerCategory? = null
    var appItems: List<AppItem> = emptyList()
    /**
     * Set only by fillDataset once its results are published, and never reset, so each view model
     * scans at most once.
     */
    var scanned = false
        private set
    private val mutex = Mutex()

    /** Id of the uninstall in flight; a result counts only for the id it was started with. */
    var uninstallId = 0L
    /** The apps a clean will uninstall, in order, and how far it has got. */
    val uninstallQueue = ArrayList<AppItem>()
    var uninstallIndex = 0
    var currentItem: String? = null
    var skippedCount = 0

    private val _selectedCount = MutableLiveData<Int>(0)
    val selectedCount: LiveData<Int> get() = _selectedCount

    /** Recounts the selected apps of the list. */
    fun refreshSelection() {
        // A null list counts as zero selected apps.
        _selectedCount.value = _apps.value?.count { it.isSelected } ?: 0
    }
}
