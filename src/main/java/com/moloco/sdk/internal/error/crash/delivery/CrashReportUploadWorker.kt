package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.moloco.sdk.internal.MolocoLogger

/**
 * WorkManager worker that delivers a single persisted crash report. Delivery only proceeds when
 * the last-known config has enabled it; the flag is re-read every time the worker runs.
 */
class CrashReportUploadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // Both keys must match the strings CrashReportDeliveryImpl writes; -1 marks a missing
            // row id.
            val rowId = inputData.getLong("crash_report_row_id", -1L)
            val eventId = inputData.getString("crash_report_event_id")
            // Three states: true proceeds, false stops for good, null (never stored or unreadable)
            // defers.
            val enabledLastKnown = safeIsEnabledLastKnown()
            when {
                // Re-read the last-known flag at execution time; if it is false, stop.
                enabledLastKnown == false -> {
                    MolocoLogger.info(TAG, "Crash report delivery disabled by last-known config — stopping")
                    Result.failure()
                }
                // No config known yet — defer (bounded) until it is.
                enabledLastKnown == null -> {
                    MolocoLogger.info(TAG, "Crash report delivery deferred — config not yet known")
                    // runAttemptCount starts at 0, so this allows ten deferrals before giving up
                    // on the 11th run.
                    if (runAttemptCount >= 10) Result.failure() else Result.retry()
                }
                // Missing input data: nothing to deliver.
                rowId == -1L || eventId == null -> Result.success()
                else -> {
                    val delivery = CrashReportDeliveryRegistry.deliveryFactory(applicationContext)
                    when (val outcome = delivery.sendReport(rowId, "workmanager")) {
                        is DeliveryOutcome.Sent -> Result.success()
                        is DeliveryOutcome.Failed -> {
                            // Dropped reports are not retried.
                            MolocoLogger.info(TAG, "Crash report dropped: ${outcome.reason}")
                            Result.success()
                        }
                        is DeliveryOutcome.RetryAfter -> {
                            val transient = CrashReportDeliveryRegistry.transportFactory(applicationContext)
                            // Reschedule at the server-requested time when it lies in the future.
                            val now = System.currentTimeMillis()
                            val retryAt = outcome.retryAfterMs
                            if (retryAt != null && retryAt > now) {
                                // Hands the wait to a freshly scheduled request, e.g. retryAt =
                                // now + 60_000 gives a 60_000 ms delay; returning success stops
                                // WorkManager's own backoff from also rescheduling.
                                transient.enqueueDelayed(rowId, retryAt - now, eventId)
                                Result.success()
                            } else {
                                // A missing or already-passed retry time falls back to the
                                // request's exponential backoff.
                                Result.retry()
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            MolocoLogger.error(TAG, "Crash report delivery attempt failed", t)
            // Same ten-retry bound as the unknown-config path.
            if (runAttemptCount >= 10) Result.failure() else Result.retry()
        }
    }

    /**
     * Any failure reading preferences counts as "not known yet", which defers rather than stops.
     */
    private fun safeIsEnabledLastKnown(): Boolean? = runCatching {
        val prefs = applicationContext.getSharedPreferences("moloco_crash_reporting", Context.MODE_PRIVATE)
        // contains() separates "never written" from false; the default false is never used for a
        // missing key.
        if (prefs.contains("wm_delivery_enabled")) prefs.getBoolean("wm_delivery_enabled", false) else null
    }.getOrNull()

    companion object {
        private const val TAG = "CrashReportUploadWorker"
    }
}
