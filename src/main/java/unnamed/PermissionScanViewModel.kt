/*
 * Holds the UI state of an app permission scan. LiveData fields carry the app list, a loaded flag,
 * the app count, the dangerous-app count and the total size. A cached thread pool does background
 * work and is shut down when the view model is cleared. A helper maps an app's requested
 * permissions onto known PermissionType entries. After apps changes, refreshCounts must run to
 * bring the three totals in line.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PermissionScanViewModel(savedState: ViewModelScope) : BaseViewModel(savedState) {

    var scanning = false
    val requestCode = 13473

    val mutableCount = MutableLiveData(0)
    val count = mutableCount

    val mutableDangerCount = MutableLiveData(0)
    val dangerCount = mutableDangerCount

    val mutableTotalSize = MutableLiveData(0L)
    val totalSize = mutableTotalSize

    val mutableLoaded = MutableLiveData(false)
    val isLoaded = mutableLoaded

    val mutableApps = MutableLiveData<List<AppItem>>(ArrayList())
    val apps = mutableApps

    val executor: ExecutorService = Executors.newCachedThreadPool()

    override fun onCleared() {
        executor.shutdownNow()
    }

    companion object {
        @JvmStatic
        fun PermissionScanViewModel.findMatchingPermissions(packageManager: PackageManager, app: AppItem): ArrayList<PermissionType> {
            val matchList = ArrayList<PermissionType>()
            try {
                val info = packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
                info.requestedPermissions?.forEach { requestedPermission ->
                    PermissionType.values().forEach { knownPermission ->
                        if (knownPermission.permissionName == requestedPermission.toString()) {
                            matchList.add(knownPermission)
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return matchList
        }
    }

    /**
     * dangerCount gets the apps flagged isDangerous, count the list size, totalSize the sum of all
     * sizes.
     */
    fun refreshCounts() {
        // Uses LiveData value setters, so it must run on the main thread, and count becomes null
        // when apps holds null. Example: apps of sizes 10 and 20 with one dangerous gives count 2,
        // dangerCount 1 and totalSize 30.
        mutableDangerCount.value = 0
        mutableCount.value = apps.value?.size
        mutableTotalSize.value = 0
        apps.value?.forEach { if (it.isDangerous) mutableDangerCount.value = mutableDangerCount.value!! + 1 }
        apps.value?.forEach { mutableTotalSize.value = mutableTotalSize.value!! + it.size }
    }
}
