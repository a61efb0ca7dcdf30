/*
 * Acts on one health check result for the main activity. An update-required result shows a dialog
 * whose button opens the given link, and an error result is logged to analytics. Afterwards the
 * stashed launch intent is either dropped, when an update is required, or launched, followed by
 * scheduling phase 3. The launchHandled flag makes this handling happen at most once per activity.
 */
package unnamed

import android.content.Intent
import androidx.core.net.toUri
import com.zenbevex.superapp.light.R
import com.zenbevex.superapp.light.presentation.activity.MainActivity

/**
 * SDK health check
 */
internal class HealthResultHandler(private val activity: MainActivity, private val result: HealthResult) {

    fun handle() {
        // Returns before launchHandled is set, so a finishing or destroyed activity leaves the
        // pending intent untouched, and any call after the first handling does nothing.
        if (activity.isFinishing || activity.isDestroyed || activity.launchHandled) return
        when (result) {
            HealthResult.Ok -> {}

            is HealthResult.UpdateRequired -> {
                activity.updateRequired = true
                val url = result.url
                try {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.showDialog(
                            150L,
                            R.id.mainActivityContent,
                            R.id.updateRequiredDialog,
                            50L,
                            true
                        )
                        activity.dialogShown = true
                        activity.binding.updateRequiredDialog.updateButton.setOnClickListener(DebouncedClickListener {
                            try {
                                activity.startActivity(Intent(Intent.ACTION_VIEW, url?.toUri()))
                            } catch (e: Exception) {
                                ErrorLogHelper.logError("Error opening update link: ", e.message, "MainActivity")
                            }
                        })
                    }
                } catch (e: Exception) {
                    ErrorLogHelper.logError("Error showing update required dialog: ", e.message, "MainActivity")
                    AnalyticsLogger.logReason("error", e.message ?: "unknown", Analytics.getInstance(), "update_dialog_show_error")
                }
            }

            is HealthResult.Error -> {
                Analytics.getInstance().logEvent(
                    "app_health_check_failed",
                    mapOf("reason" to result.reason, "http_code" to (result.httpCode ?: 0))
                )
            }
        }

        // Set for every result, including Ok and Error, so later calls return early.
        activity.launchHandled = true
        // The update branch above sets this flag; when it is set, the stashed intent is discarded
        // instead of launched.
        if (activity.updateRequired) {
            activity.pendingIntent = null
        } else {
            val stashed = activity.pendingIntent
            activity.pendingIntent = null
            stashed?.let { activity.launchIntent(it) }
            // Posting defers phase 3 until the current main-thread work, including the intent
            // launch, has finished.
            activity.binding.root.post { activity.schedulePhase3() }
        }
    }
}
