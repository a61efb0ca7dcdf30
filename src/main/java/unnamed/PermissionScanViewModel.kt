package unnamed

import android.content.pm.PackageManager

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Subscribes to resumeEventBus as soon as the view model is created.
 */
class PermissionScanViewModel(savedState: ViewModelScope, resumeEventBus: ResumeEventBus) : BaseViewModel(savedState) {

    init {
        attachEventBus(resumeEventBus)
    }

    var scanning = false
    val requestCode = 13473

    val mutableCount = MainThreadLiveData(0)
    val count = mutableCount

    val mutableDangerCount = MainThreadLiveData(0)
    val dangerCount = mutableDangerCount

    val mutableTotalSize = MainThreadLiveData(0L)
    val totalSize = mutableTotalSize

    val mutableScanning = MainThreadLiveData(false)
    val isScanning = mutableScanning

    val mutableApps = MainThreadLiveData<List<AppItem>>(ArrayList())
    val apps = mutableApps

    val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * shutdownNow interrupts running tasks and drops queued ones once the view model is gone.
     */
    override fun onCleared() {
        executor.shutdownNow()
    }

    companion object {
        @JvmStatic
        fun findMatchingPermissions(self: PermissionScanViewModel, packageManager: PackageManager, app: AppItem): ArrayList<PermissionType> {
            val matchList = ArrayList<PermissionType>()
            try {
                val info = packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
                // requestedPermissions is null when the app requests none, which leaves the list
                // empty.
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
     * count gets the apps flagged isDangerous, dangerCount the list size, totalSize the sum of all
     * sizes.
     */
    fun refreshCounts() {
        mutableCount.value = 0
        mutableDangerCount.value = apps.value?.size
        mutableTotalSize.value = 0
        apps.value?.forEach { if (it.isDangerous) mutableCount.value = mutableCount.value!! + 1 }
        apps.value?.forEach { mutableTotalSize.value = mutableTotalSize.value!! + it.size }
    }
}
