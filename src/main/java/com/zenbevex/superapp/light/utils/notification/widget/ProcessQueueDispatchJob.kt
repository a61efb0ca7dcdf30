/*
 * Starts the widget service by a path chosen from the OS version. Below Android 12 (S), it calls
 * requestStart directly, and on failure logs the error and publishes a degraded notification. On
 * Android 12 and later, it passes the job to WidgetServiceDispatcher.enqueueWork along with the
 * isProcessQueue flag. The finally block always clears WidgetService.starting, so neither a
 * failure nor an exception leaves the flag set.
 */
package com.zenbevex.superapp.light.utils.notification.widget

import android.content.Context
import android.os.Build
import android.util.Log
import unnamed.Analytics

internal class ProcessQueueDispatchJob(
    private val context: Context,
    private val isProcessQueue: Boolean,
) {
    suspend fun run() {
        try {
            // Android 12 limits starting foreground services from the background, so on S and
            // later the direct start is not tried.
            val canStartDirectly = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

            if (canStartDirectly) {
                Log.i("WidgetServiceDispatcher", "Service can be started directly, attempting startForegroundService")
                try {
                    WidgetService.requestStart(context)
                } catch (e: Exception) {
                    Analytics.getInstance().logEvent(
                        "widget_start_error",
                        mapOf("reason" to "Direct start Exception: ${e.message.orEmpty()}")
                    )
                    Log.e("WidgetServiceDispatcher", "Failed to start service: ${e.message}")
                    WidgetService.publishDegradedNotification(context, "direct_start_failed")
                }
            } else {
                WidgetService.WidgetServiceDispatcher.enqueueWork(context, isProcessQueue = isProcessQueue)
            }
        } finally {
            WidgetService.starting.set(false)
            Log.i("WidgetServiceDispatcher", "Finished processing all commands")
        }
    }
}
