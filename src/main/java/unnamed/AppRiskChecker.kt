package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Flags an installed app as risky when it did not come from a known app store (side-loaded, or
 * its installer cannot be read).
 */
object AppRiskChecker {
    private val STORES = setOf(
        "com.android.vending", "com.google.android.feedback", "com.huawei.appmarket",
        "com.sec.android.app.samsungapps", "com.amazon.venezia", "com.xiaomi.market",
        "com.xiaomi.mipicks", "com.heytap.market", "com.oppo.market", "com.vivo.appstore"
    )

    @JvmStatic
    fun isRisky(item: AppItem, context: Context): Boolean {
        val installer = try {
            val pm = context.packageManager
            if (Build.VERSION.SDK_INT >= 30) {
                pm.getInstallSourceInfo(item.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                pm.getInstallerPackageName(item.packageName)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        } catch (e: Exception) {
            null
        }
        return installer == null || installer !in STORES
    }
}
