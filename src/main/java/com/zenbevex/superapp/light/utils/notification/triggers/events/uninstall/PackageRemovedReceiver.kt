/*
 * Handles a package-removed broadcast: it starts the widget service and ignores removals flagged
 * with EXTRA_REPLACING, which happen during an update. It dispatches an UNINSTALL trigger named
 * with the cached label for each matching cache entry, or one nameless trigger if none match. The
 * cache entry is then deleted on a background IO coroutine. Any exception is reported as an
 * analytics event instead of propagating.
 */
package com.zenbevex.superapp.light.utils.notification.triggers.events.uninstall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenbevex.superapp.light.utils.notification.widget.WidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AppsInfoCache
import unnamed.TriggerDispatcher
import unnamed.TriggerType

class PackageRemovedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Runs before the replacing check, so the widget is started for updates as well.
            WidgetService.startWidget(context)
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
            val packageName = intent.dataString.orEmpty().replace("package:", "")

            var found = false

            // Iterates over a snapshot list, where first is the label and second the package, so
            // duplicate entries for one package each dispatch a trigger.
            for(app in AppsInfoCache.getAllAppsInfo(context).toList()) {
                if (app.second == packageName) {
                    // Dispatch UNINSTALL trigger with the cached app name
                    TriggerDispatcher.get().dispatch(TriggerType.UNINSTALL, context, app.first)
                    found = true
                }
            }

            // Generic UNINSTALL trigger when the app wasn't found in the cache
            if (!found) {
                TriggerDispatcher.get().dispatch(TriggerType.UNINSTALL, context)
            }

            if (packageName.isNotEmpty()) {
                // The scope is not tied to the receiver, so the deletion may still be running
                // after onReceive returns.
                CoroutineScope(Dispatchers.IO).launch {
                    AppsInfoCache.removeSavedAppInfoByPackage(context, packageName)
                }
            }
        } catch (e: Exception) {
            Analytics.getInstance().logEvent(
                "pkg_remove_receiver_error",
                mapOf("reason" to e.message.toString())
            )
        }
    }
}
