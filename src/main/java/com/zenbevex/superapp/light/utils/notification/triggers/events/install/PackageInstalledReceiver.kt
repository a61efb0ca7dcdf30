/*
 * Handles a package-added broadcast by taking the package name from the intent data and looking up
 * its label through PackageManager. It saves the label and package pair in AppsInfoCache, then
 * dispatches an INSTALL trigger unless the package is this app or matches an excluded keyword. The
 * widget service is started on every broadcast, even one without package data.
 */
package com.zenbevex.superapp.light.utils.notification.triggers.events.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import unnamed.Analytics
import unnamed.AppsInfoCache
import unnamed.TriggerDispatcher
import unnamed.TriggerType

class PackageInstalledReceiver : BroadcastReceiver() {

    private val excludedKeywords = listOf("google")

    /**
     * Both sides are lowercased before a substring test, so "com.Google.maps" and
     * "com.google.android.gm" are both excluded.
     */
    private fun isExcludedPackage(packageName: String): Boolean {
        return excludedKeywords.any { packageName.lowercase().contains(it.lowercase()) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val data = intent.dataString
        if (data != null && data.contains("package:")) {
            // For example, "package:com.example.app" becomes "com.example.app".
            val packageName = data.replace("package:", "")

            // Stays null if the lookup throws, for instance for an unknown package, so the trigger
            // below is then dispatched without a name.
            var appName: String? = null
            try {
                val pm = context.packageManager
                val appInfo = pm.getApplicationInfo(packageName, 0)
                appName = pm.getApplicationLabel(appInfo).toString()

                if (packageName.isNotEmpty()) {
                    AppsInfoCache.addSavedAppInfo(context, appName, packageName)
                }
            } catch (e: Exception) {
                Analytics.getInstance().logError(e.message.toString())
            } finally {
                // Sits in finally so the INSTALL trigger still fires after a failed label lookup.
                if (packageName != "com.zenbevex.superapp.light" && !isExcludedPackage(packageName)) {
                    // Dispatch INSTALL trigger with the installed app name (if known)
                    TriggerDispatcher.get().dispatch(TriggerType.INSTALL, context, appName)
                }
            }
        }

        WidgetService.startWidget(context)
    }
}
