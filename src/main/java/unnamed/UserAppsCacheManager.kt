package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.garneno.sdk.GarneNoSdk
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Caches installed apps as (label, package name) pairs in RAM and in SharedPreferences, and hands
 * the user-app subset to GarneNoSdk as a package filter.
 */
object AppsInfoCache {
    private const val T = "UserAppsCacheUtil"

    private val jsonCodec = Gson()

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Read-only set view of the package names (second of each pair). Lookup is a linear scan, and
     * size counts pairs, so duplicate packages are counted twice.
     */
    class PackageNameSet(private val apps: List<Pair<String, String>>) : AbstractSet<String>() {
        override fun contains(element: String): Boolean {
            // Case-insensitive, so "Com.Example" matches "com.example".
            return apps.any { it.second.equals(element, ignoreCase = true) }
        }

        override val size: Int
            get() = apps.size

        override fun iterator(): Iterator<String> {
            return apps.asSequence().map { it.second }.iterator()
        }
    }

    // locks
    private val cacheLock = Any()
    /**
     * Lock order as used below: fetchLock, then cacheLock, then sdkLock; storageLock, then
     * cacheLock. Taking them in another order risks deadlock.
     */
    val sdkLock = Any()
    private val fetchLock = Any()
    private val storageLock = Any()

    // RAM cached / internal data
    @Volatile
    private var allAppsInfo: List<Pair<String, String>>? = null

    @Volatile
    private var userAppsInfo: List<Pair<String, String>>? = null

    /**
     * Written only under sdkLock.
     */
    var packageFilter: PackageNameSet? = null
        private set

    /**
     * Coalesces saves: while true, further changes ride on the save already queued.
     */
    @Volatile
    private var saveScheduled = false

    /**
     * Rebuilds both lists from PackageManager. fetchLock runs concurrent refreshes one at a time.
     * On missing permission or any error, the cache and storage are left unchanged.
     */
    fun refreshFromSystem(context: Context) {
        synchronized(fetchLock) {
            try {
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.QUERY_ALL_PACKAGES
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.w(T, "QUERY_ALL_PACKAGES permission not granted")
                    Analytics.instance().logEvent(
                        "apps_info_error", mapOf(
                            Pair("reason", "No QUERY_ALL_PACKAGES Access")
                        )
                    )
                    return
                }

                Log.d(T, "Getting Full List Of Installed Apps From System")

                val packageManager = context.packageManager
                val installedApps = packageManager.getInstalledApplications(
                    PackageManager.GET_META_DATA
                )

                // Xiaomi detection
                if (installedApps.size == 1 && DeviceUtil.isMiuiDevice(context) && installedApps.first().packageName == context.packageName) {
                    // A list holding only this app is read as access not granted yet, so the
                    // cached data is kept rather than replaced by an empty list.
                    Analytics.instance().logEvent(
                        "apps_info_error", mapOf(
                            Pair("reason", "isXiaomi with one self app")
                        )
                    )
                    Log.w(T, "XIAOMI with only 1 self app - no access yet")
                    return
                }

                val allApps = ArrayList<Pair<String, String>>(installedApps.size)
                // Initial capacity is only a guess; the list grows if more than half are user
                // apps.
                val userApps = ArrayList<Pair<String, String>>(installedApps.size / 2)

                installedApps.forEach { info ->
                    val pkg = info.packageName
                    // This app and empty names are skipped, matching the filter applied when
                    // restoring from storage.
                    if (pkg.isNullOrEmpty() || info.packageName == context.packageName) {
                        return@forEach
                    }

                    // A failing label lookup drops only that app; the rest of the list is still
                    // built.
                    try {
                        val appInfo = Pair(
                            packageManager.getApplicationLabel(info).toString(),
                            info.packageName
                        )
                        allApps.add(appInfo)
                        // Updated system apps are excluded too; only apps with neither flag count
                        // as user apps.
                        if ((info.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) {
                            userApps.add(appInfo)
                        }

                    } catch (e: Exception) {
                        Log.w(T, "Failed to process app: ${info.packageName}", e)
                        Analytics.instance().logEvent(
                            "apps_info_error", mapOf(
                                Pair("package", info.packageName),
                                Pair("reason", e.message.orEmpty())
                            )
                        )
                    }
                }

                // Save to cache
                synchronized(cacheLock) {
                    // Both lists are replaced together under cacheLock, so a locked reader never
                    // sees one old and one new list.
                    allAppsInfo = allApps
                    userAppsInfo = userApps
                    pushToSdk()
                    saveToStorageAsync(context) // async save
                }

                // The timestamp marks the system fetch; the storage write may still be pending.
                context.getSharedPreferences(
                    "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                ).edit { putLong(AppPrefKey.APPS_SYSTEM_LIST_LAST_UPDATED.key, System.currentTimeMillis()) }

                Log.d(T, "Successfully updated apps cache. Total apps: ${allApps.size}, User apps: ${userApps.size}")
            } catch (e: Exception) {
                Log.e(T, "Error getting system info", e)
                Analytics.instance().logEvent(
                    "apps_info_error", mapOf(
                        Pair("reason", "Error getting system info: ${e.message}")
                    )
                )
            }
        }
    }

    private fun restoreAllFromLocalStore(context: Context) {
        // Load from cache - exit early if data is available.
        if (userAppsInfo != null && allAppsInfo != null) {
            Log.d(T, "User Apps Init from RAM")
            return
        }
        synchronized(cacheLock) {
            // re-check for potential external changes
            if (allAppsInfo == null || userAppsInfo == null) {
                try {
                    if (context.getSharedPreferences(
                            "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                        ).contains(AppPrefKey.SAVED_USER_APPS_INFO_KEY.key)
                    ) {
                        val type = object : TypeToken<List<Pair<String, String>>>() {}.type
                        // A list already in RAM wins over storage. Stored entries lose blank names
                        // and this app, and are deduplicated by package, keeping the first:
                        // [("A","x"),("B","x"),("C","")] becomes [("A","x")].
                        userAppsInfo = context.getSharedPreferences(
                            "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                        ).getString(AppPrefKey.SAVED_USER_APPS_INFO_KEY.key, "").orEmpty().let { json ->
                            // data already in RAM is kept
                            userAppsInfo ?: jsonCodec.fromJson<List<Pair<String, String>>>(json, type)?.filter {
                                it.second.isNotBlank() && it.second != context.packageName
                            }?.distinctBy {
                                it.second
                            }
                        }
                        Log.d(T, "User Apps Init from Local Storage")
                    }

                    if (context.getSharedPreferences(
                            "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                        ).contains(AppPrefKey.SAVED_ALL_APPS_INFO_KEY.key)
                    ) {
                        // Unlike the user list, this is only deduplicated, not filtered.
                        allAppsInfo = (object : TypeToken<List<Pair<String, String>>>() {}).type.let { type ->
                            context.getSharedPreferences(
                                "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                            ).getString(AppPrefKey.SAVED_ALL_APPS_INFO_KEY.key, "").orEmpty().let { json ->
                                allAppsInfo ?: jsonCodec.fromJson<List<Pair<String, String>>>(json, type)
                                    ?.distinctBy { it.second }
                            }
                        }
                        Log.d(T, "AllApps Init from Local Storage")
                    }

                    // Runs even if nothing was restored, in which case the filter becomes null.
                    pushToSdk()
                } catch (e: Exception) {
                    Log.e(T, "Error restoring all apps from local store", e)
                    Analytics.instance().logEvent(
                        "apps_info_error", mapOf(
                            Pair(
                                "reason",
                                "Error restoring all apps from local store: ${e.message}"
                            )
                        )
                    )
                }
            }
        }

        // If Lists remain empty, attempt a system fetch to confirm.
        // do it outside of the lock
        if (userAppsInfo == null || allAppsInfo == null) scope.launch { refreshFromSystem(context) }
    }

    /**
     * Callers hold cacheLock. A null user list clears the filter. If the SDK is not initialized
     * yet, the filter is only stored.
     */
    private fun pushToSdk() {
        synchronized(sdkLock) {
            packageFilter = userAppsInfo?.let { PackageNameSet(it) }
            // if lib initialized - setup
            if (GarneNoSdk.isInitialized()) {
                GarneNoSdk.ads.setClickFilter(packageFilter)
            }
        }
    }

    private fun saveToStorageAsync(context: Context) {
        // All callers hold cacheLock, and the flag is cleared under the same lock, so the check
        // and the set cannot interleave with that reset.
        if (saveScheduled) return
        // Mark as scheduled
        saveScheduled = true

        scope.launch {
            try {
                // collect further changes before writing
                delay(1000L)
                // Sequential execution in background for successive starts
                synchronized(storageLock) {
                    val (allData, userData) = synchronized(cacheLock) {
                        // Cleared at snapshot time, so any change after this point schedules a new
                        // save.
                        saveScheduled = false
                        allAppsInfo to userAppsInfo
                    }

                    // If either list is missing, the save is skipped so stored data is never
                    // replaced by a partial set.
                    if (allData == null || userData == null) return@synchronized

                    val preferences = context.getSharedPreferences(
                        "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                    )
                    preferences.edit {
                        putString(
                            AppPrefKey.SAVED_ALL_APPS_INFO_KEY.key, jsonCodec.toJson(allData)
                        )
                    }
                    // A separate edit from the one above, so the two keys can briefly disagree.
                    preferences.edit {
                        putString(
                            AppPrefKey.SAVED_USER_APPS_INFO_KEY.key, jsonCodec.toJson(userData)
                        )
                    }

                    Log.d(T, "Local Storage Finished for ${allData.size} apps")
                }
            } catch (e: Exception) {
                // Reset so that a later change can schedule a save again.
                saveScheduled = false
                Log.e(T, "Error saving to storage", e)
                Analytics.instance().logEvent(
                    "apps_info_error", mapOf(
                        Pair("reason", "storage_error: ${e.message}")
                    )
                )
            }
        }
    }

    /**
     * Any entry with the same package is replaced and the new one goes last. It is added to the
     * user list without checking system flags.
     */
    fun addSavedAppInfo(context: Context, name: String, packageName: String) {
        if (packageName.isBlank() || packageName == context.packageName) return
        restoreAllFromLocalStore(context)
        try {
            // don't write back to our empty storage! Might be an Xiaomi device, or we can have some issues with permission
            if (allAppsInfo != null || userAppsInfo != null) {
                Log.d(T, "Add New App Info into the RAM")
                val newApp = Pair(name, packageName)
                synchronized(cacheLock) {
                    // Add to both collections
                    allAppsInfo = allAppsInfo?.let { all ->
                        all.filter {
                            it.second != packageName
                        }.plus(newApp)
                    }
                    userAppsInfo = userAppsInfo?.let { user ->
                        user.filter {
                            it.second != packageName
                        }.plus(newApp)
                    }
                    pushToSdk()
                    // Saves only when both lists exist, so storage always holds a matching pair.
                    if (allAppsInfo != null && userAppsInfo != null) saveToStorageAsync(context)
                }
            }
        } catch (e: Exception) {
            ErrorLogHelper.logError("Error addSavedAppInfo ", e.message, T)
            Analytics.instance().logEvent(
                "apps_info_error", mapOf(
                    Pair("reason", "addSavedAppInfo ${e.message}")
                )
            )
        }
    }

    /**
     * Returns a copy. An empty result can mean nothing is cached yet: a system fetch may have just
     * been launched in the background.
     */
    fun getAllAppsInfo(context: Context): List<Pair<String, String>> {
        restoreAllFromLocalStore(context)
        val result = allAppsInfo
        if (result == null) AnalyticsLogger.logWithParam(
            "reason", "empty allAppsInfo after cache try", Analytics.instance(),
            "apps_info_error"
        )
        return result?.toList() ?: emptyList()
    }

    fun getUserAppsInfo(context: Context): List<Pair<String, String>> {
        restoreAllFromLocalStore(context)
        val resultUser = userAppsInfo
        if (resultUser == null) AnalyticsLogger.logWithParam(
            "reason", "empty userAppsInfo after cache try", Analytics.instance(),
            "apps_info_error"
        )
        return resultUser?.toList() ?: emptyList()
    }

    /**
     * Exact, case-sensitive match, unlike PackageNameSet.contains.
     */
    fun removeSavedAppInfoByPackage(context: Context, packageName: String) {
        restoreAllFromLocalStore(context)
        try {
            // don't write back to our empty storage! Might be an Xiaomi device, or we can have some issues with permission
            if (allAppsInfo != null || userAppsInfo != null) {
                Log.d(T, "Remove App from the RAM")
                synchronized(cacheLock) {
                    // Remove from both collections
                    allAppsInfo = allAppsInfo?.filter { it.second != packageName }
                    userAppsInfo = userAppsInfo?.filter { it.second != packageName }
                    pushToSdk()
                    if (allAppsInfo != null && userAppsInfo != null) saveToStorageAsync(context)
                }
            }
        } catch (e: Exception) {
            ErrorLogHelper.logError("Error removeSavedAppInfoByPackage ", e.message, T)
            Analytics.instance().logEvent(
                "apps_info_error", mapOf(
                    Pair("reason", "removeSavedAppInfoByPackage ${e.message}")
                )
            )
        }
    }
}
