/*
 * A WorkManager watchdog that checks the widget service and its foreground notification and
 * restores them when they look dead. scheduleRecovery enqueues it as unique hourly work with the
 * KEEP policy, and cancelRecovery removes both the periodic and the one-time work. The worker
 * cancels itself when notifications cannot be shown. Liveness is judged from a heartbeat timestamp
 * in shared preferences, which counts as fresh when it is at most 15 minutes old.
 */
package com.zenbevex.superapp.light.utils.notification.widget

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.DeviceUtil
import java.util.concurrent.TimeUnit

class WidgetRecoveryWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // When no reason is supplied in the input data, as on periodic runs, it defaults to
        // periodic_watchdog and is passed on to the degraded notification.
        val reason = inputData.getString("reason")
            ?: "periodic_watchdog"

        val helper = WidgetService
        val context = applicationContext

        if (!helper.canShowNotifications(context)) {
            cancelRecovery(context)
            return Result.success()
        }

        val hasForegroundNotification = DeviceUtil.hasForegroundNotification(context)
        val prefs = context.getSharedPreferences(RECOVERY_PREFS_NAME, Context.MODE_PRIVATE)
        val lastHeartbeat = prefs.getLong(RECOVERY_HEARTBEAT_KEY, 0L)
        // A missing heartbeat (0) counts as infinitely old, while a timestamp in the future is
        // clamped to age 0 and so counts as fresh.
        val heartbeatAge = if (lastHeartbeat == 0L) Long.MAX_VALUE else run {
            val diff = System.currentTimeMillis() - lastHeartbeat
            if (diff < 0) 0L else diff
        }
        val heartbeatFresh = heartbeatAge <= RECOVERY_HEARTBEAT_TIMEOUT_MS

        // A running service is never restarted here; its notification is only refreshed if the
        // notification is missing or the heartbeat is stale.
        if (WidgetService.running) {
            if (!hasForegroundNotification || !heartbeatFresh) {
                helper.updateNotification(context)
            }
            return Result.success()
        }

        // A stopped service with a visible notification and a fresh heartbeat is left alone.
        if (hasForegroundNotification && heartbeatFresh) {
            return Result.success()
        }

        // On Android 12 and later a background start is not attempted; a degraded notification is
        // published instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            helper.publishDegradedNotification(context, reason)
        } else {
            WidgetService.WidgetServiceDispatcher.dispatchStart(
                context,
                expedited = false
            )
        }

        // Every path returns success, so WorkManager never retries a run, and the periodic
        // schedule continues until it is cancelled.
        return Result.success()
    }

    companion object {
        private const val TAG = "WidgetRecoveryWorker"
        const val RECOVERY_ONE_TIME_WORK_NAME = "WidgetTaskRemovedRecovery"
        private const val RECOVERY_PERIODIC_WORK_NAME = "WidgetRecoveryWatchdog"
        /**
         * With a 1-hour interval and a 15-minute flex window, each run falls in the last 15
         * minutes of its hour.
         */
        private const val RECOVERY_INTERVAL_HOURS = 1L
        private const val RECOVERY_FLEX_MINUTES = 15L
        private const val RECOVERY_PREFS_NAME = "widget_recovery"
        private const val RECOVERY_HEARTBEAT_KEY = "last_heartbeat"

        private val RECOVERY_HEARTBEAT_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(15)

        fun scheduleRecovery(context: Context) {
            runCatching {
                initializeWorkManager(context)
                val request = PeriodicWorkRequestBuilder<WidgetRecoveryWorker>(
                    RECOVERY_INTERVAL_HOURS,
                    TimeUnit.HOURS,
                    RECOVERY_FLEX_MINUTES,
                    TimeUnit.MINUTES
                ).build()

                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    RECOVERY_PERIODIC_WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    request
                )
            }.onFailure { error ->
                Log.e(TAG, "Unable to schedule periodic widget recovery", error)
            }
        }

        fun cancelRecovery(context: Context) {
            runCatching {
                initializeWorkManager(context)
                WorkManager.getInstance(context).cancelUniqueWork(RECOVERY_PERIODIC_WORK_NAME)
                WorkManager.getInstance(context).cancelUniqueWork(RECOVERY_ONE_TIME_WORK_NAME)
            }.onFailure { error ->
                Log.e(TAG, "Unable to cancel widget recovery work", error)
            }
        }

        fun initializeWorkManager(context: Context) {
            // WorkManager.initialize throws if WorkManager is already initialized, hence the
            // isInitialized check. Below Android 12 no initialization is attempted here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !WorkManager.isInitialized()
            ) {
                WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
            }
        }
    }
}
