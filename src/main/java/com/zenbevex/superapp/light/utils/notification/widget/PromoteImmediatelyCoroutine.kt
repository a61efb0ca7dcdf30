/*
 * Finishes promoting WidgetService to the foreground, then decides whether it stays. It starts the
 * foreground state, logs the start events and, when degradedDurationMs is given, a recovery event
 * with that duration. After a 100 ms pause it checks notification permission. If allowed, it tries
 * the rich notification update and returns whatever the outcome; if not, it stops the service.
 * Every call to WidgetService or Analytics is wrapped in runCatching, so failures there are
 * swallowed or logged rather than thrown out of run.
 */
package com.zenbevex.superapp.light.utils.notification.widget

import android.app.Service
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.Analytics

internal class PromoteImmediatelyCoroutine(
    private val degradedDurationMs: Long?,
    private val service: WidgetService,
) {
    suspend fun run() {
        runCatching {
            WidgetService.startForeground(
                service = service,
            )
        }
        runCatching {
            Analytics.getInstance().logEvent("foreground_started")
            Analytics.getInstance().logEvent("widget_fg_success_started")
        }

        // Only a non-null duration is reported, under the duration_ms key.
        if (degradedDurationMs != null) {
            runCatching {
                Analytics.getInstance().logEvent(
                    "widget_degraded_recovered",
                    mapOf("duration_ms" to degradedDurationMs),
                )
            }
        }

        delay(100)
        // A failed check counts as allowed, so the rich notification is still attempted
        val canShowNotifications = runCatching {
            WidgetService.canShowNotifications(context = service)
        }.getOrDefault(defaultValue = true)

        // updateNotification returns whether the update happened. A false result and a thrown
        // exception both just log a failed event with trigger foreground_update. The exception
        // case also adds reason exception, plus a widget_start_error event carrying the
        // exception's class name.
        if (canShowNotifications) {
            runCatching {
                WidgetService.updateNotification(context = service)
            }.onSuccess { updated ->
                if (updated) {
                    runCatching { Analytics.getInstance().logEvent("widget_ntf_progress_new") }
                } else {
                    Log.w(
                        "WidgetService",
                        "Rich widget notification update failed; keeping bootstrap",
                    )
                    runCatching {
                        Analytics.getInstance().logEvent(
                            "failed",
                            mapOf("trigger" to "foreground_update"),
                        )
                    }
                }
            }.onFailure { exception ->
                Log.e(
                    "WidgetService",
                    "Rich widget notification update failed; keeping bootstrap",
                    exception,
                )
                runCatching {
                    Analytics.getInstance().logEvent(
                        "failed",
                        mapOf(
                            "trigger" to "foreground_update",
                            "reason" to "exception",
                        ),
                    )
                    Analytics.getInstance().logEvent(
                        "widget_start_error",
                        mapOf(
                            "reason" to "post_promotion_update_failed",
                            "error_type" to exception.javaClass.simpleName,
                        ),
                    )
                }
            }
            // The service is left running after any update attempt. The stop path below is reached
            // only when notifications are disallowed.
            return
        }

        // Stopping runs on the main dispatcher. stopForeground removes the notification while
        // holding WidgetService.lock, and stopSelf follows after the lock is released.
        withContext(Dispatchers.Main) {
            synchronized(WidgetService.lock) {
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
            service.stopSelf()
        }
    }
}
