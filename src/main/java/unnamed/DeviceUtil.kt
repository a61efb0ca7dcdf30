/*
 * Reads device state through Android system services and turns it into labels, flags and maps.
 * Both memory readers fill an insertion-ordered LinkedHashMap from ActivityManager.MemoryInfo,
 * formatting byte counts through formatBytes, and differ in the caller type and in their
 * sufficiency and error key names. The other methods each query one service or the Build fields
 * and return one label or Boolean; some catch exceptions, log them and return a fallback value.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.zenbevex.superapp.light.presentation.activity.MainActivity
import com.zenbevex.superapp.light.utils.notification.FCM.FirebaseCloudMessagingClientService
import java.util.LinkedHashMap
import java.util.Locale

object DeviceUtil {

    @JvmStatic
    fun putMemoryInfo(context: FirebaseCloudMessagingClientService, map: LinkedHashMap<String, Any>) {
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)

            map["total_ram"] = formatBytes(mi.totalMem)
            map["available_ram"] = formatBytes(mi.availMem)
            map["low_memory"] = mi.lowMemory
            map["ram_threshold"] = formatBytes(mi.threshold)
            // True only when the system does not report low memory and available RAM is strictly
            // above the threshold, e.g. 800 MB available against a 200 MB threshold gives true.
            map["is_memory_sufficient"] = !mi.lowMemory && mi.availMem > mi.threshold
        } catch (e: Exception) {
            map["memory_error"] = e.message ?: "Unknown memory error"
            Log.e("DeviceUtil", "Memory check failed: ${e.javaClass.simpleName}")
        }
    }

    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun formatBytes(bytes: Long): String {
        if (bytes < 0) return "N/A"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unitIndex = 0

        // The unit bound keeps the index inside the array, so sizes of 1024 TB and more still
        // print in TB.
        while (value >= 1024 && unitIndex < units.size - 1) {
            value /= 1024
            unitIndex++
        }

        return String.format("%.1f %s", value, units[unitIndex])
    }

    @JvmStatic
    fun collectMemoryInfo(mainActivity: MainActivity): LinkedHashMap<String?, Any?> {
        val info: LinkedHashMap<String?, Any?> = LinkedHashMap<String?, Any?>()
        try {
            val am = mainActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi =
                ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)

            info.put("total_ram", formatBytes(mi.totalMem))
            info.put("available_ram", formatBytes(mi.availMem))
            info.put("low_memory", mi.lowMemory)
            info.put("ram_threshold", formatBytes(mi.threshold))
            info.put("is_sufficient", !mi.lowMemory && mi.availMem > mi.threshold)
        } catch (e: Exception) {
            info.put("error", e.message ?: "Unknown memory error")
            Log.e("DeviceUtil", "Memory check failed: ${e.javaClass.simpleName}")
        }
        return info
    }

    @JvmStatic
    fun getStandbyBucketName(context: FirebaseCloudMessagingClientService): String {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val usm =
                    context.getSystemService("usagestats") as UsageStatsManager
                return when (usm.appStandbyBucket) {
                    UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "Active"
                    UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "Working Set"
                    UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "Frequent"
                    UsageStatsManager.STANDBY_BUCKET_RARE -> "Rare"
                    UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "Restricted"
                    else -> "Unknown"
                }
            } catch (e: Exception) {
                ErrorLogHelper.logError("Bucket check failed: ", e.message, "DeviceUtil")
                return "Error"
            }
        }
        return "Unsupported"
    }

    @JvmStatic
    fun hasForegroundNotification(context: Context): Boolean {
        return try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.activeNotifications.any { it.id == 123 }
        } catch (e: Exception) {
            ErrorLogHelper.logError("Notification check failed: ", e.message, "DeviceUtil")
            false
        }
    }

    /**
     * Exceptions from the service lookup or the cast are not caught here and reach the caller.
     */
    @JvmStatic
    fun hasActiveNotifications(context: Context): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager.activeNotifications.isNotEmpty()
    }

    @JvmStatic
    fun isMiuiDevice(context: Context): Boolean {
        if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) return true

        val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
            setClassName(
                "com.android.settings",
                "com.miui.securitycenter.permission.AppPermissionsEditor"
            )
        }
        if (context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .isNotEmpty()
        ) {
            return true
        }

        // From here matches accumulate in result: ID, BRAND or a MODEL containing the manufacturer
        // name set it true, while a MODEL containing the ID marker returns true at once; with no
        // match the result is false.
        var result = "miui".equals(Build.ID, ignoreCase = true)
        "xiaomi".equals(
            Build.BRAND,
            ignoreCase = true
        ).let { if (it) result = it }
        // MODEL is lowercased with the default locale before the substring checks, and the ?.
        // skips them when MODEL is null.
        Build.MODEL?.lowercase(Locale.getDefault())?.let {
            if (it.contains("xiaomi")) {
                result = true
            }
            if (it.contains("miui")) {
                return true
            }
        }
        return result
    }
}
