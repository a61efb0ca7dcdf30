package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {
    @JvmField
    val TAG: String = WorkLogger.createTag("ProcessUtils")

    /**
     * Returns `true` if the current process is the main process, i.e. its name
     * matches the process name from the application info.
     */
    @JvmStatic
    fun isMainProcess(context: Context, configuration: androidx.work.a): Boolean {
        // On API 28 and later the platform reports the name directly; older releases try
        // reflection first, then ActivityManager.
        val currentProcessName: String? = if (Build.VERSION.SDK_INT >= 28) {
            ProcessNameCompat.getProcessName()
        } else {
            var activityThreadProcessName: String? = null
            // Try to retrieve the process name from ActivityThread.
            try {
                // Loads ActivityThread without initializing it. Any failure, including a missing
                // method, is logged and leaves the name null.
                val processName: Any = Class.forName("android.app.ActivityThread", false, ClassLoaderAnchor::class.java.classLoader)
                    .getDeclaredMethod("currentProcessName")
                    .apply { isAccessible = true }
                    .invoke(null)
                if (processName is String) {
                    activityThreadProcessName = processName
                }
            } catch (e: Throwable) {
                WorkLogger.get().error(TAG, "Unable to check ActivityThread for processName", e)
            }
            activityThreadProcessName ?: run {
                // Fall back to reading the process name from
                // ActivityManager.RunningAppProcessInfo
                val pid = Process.myPid()
                val manager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // A missing process list or no entry for this pid gives null.
                manager.runningAppProcesses?.find { it.pid == pid }?.processName
            }
        }

        return currentProcessName == context.applicationInfo.processName
    }
}
