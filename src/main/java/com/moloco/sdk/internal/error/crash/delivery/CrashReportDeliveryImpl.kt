/*
 * Schedules WorkManager one-time jobs that run CrashReportUploadWorker for persisted crash
 * reports, using one unique work name per event id. enqueueAllPending reads the pending rows from
 * the repository and schedules each one with its remaining delay. enqueue schedules one report at
 * once, and enqueueDelayed schedules one after a given delay. Every path goes through
 * enqueueDelivery, which requires a network connection, sets exponential backoff, and logs
 * scheduling errors instead of throwing them.
 */
package com.moloco.sdk.internal.error.crash.delivery

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.WorkSchedulerHolder
import java.util.concurrent.TimeUnit

class CrashReportDeliveryImpl(
    private val transport: WorkSchedulerHolder,
    private val dataSource: CrashReportRepository,
) : CrashReportScheduler {

    private val nowMillisProvider: () -> Long = { System.currentTimeMillis() }

    override suspend fun enqueueAllPending() {
        val now = nowMillisProvider()
        val pending = dataSource.pendingReports(nowMillis = now)
        pending.forEach { item ->
            val delayMillis = (item.notBeforeMillis - nowMillisProvider()).coerceAtLeast(0)
            enqueueDelivery(
                rowId = item.rowId,
                eventId = item.eventId,
                delayMillis = delayMillis,
                policy = ExistingWorkPolicy.KEEP,
            )
        }
    }

    override fun enqueueDelayed(rowId: Long, delayMillis: Long, eventId: String) {
        // Under KEEP, this request would be ignored while the worker that calls this method is
        // still running under the same name. APPEND_OR_REPLACE chains it after that work, or
        // replaces the work if it failed or was cancelled.
        enqueueDelivery(rowId, eventId, delayMillis, ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    private fun enqueueDelivery(
        rowId: Long,
        eventId: String,
        delayMillis: Long,
        policy: ExistingWorkPolicy,
    ) {
        try {
            // These keys must match the strings CrashReportUploadWorker reads, or the worker sees
            // missing input.
            val inputData = workDataOf(
                KEY_CRASH_REPORT_ID to rowId,
                KEY_CRASH_REPORT_EVENT_ID to eventId,
            )

            val constraints = Constraints(
                requiredNetworkType = NetworkType.CONNECTED,
                requiresBatteryNotLow = false,
                requiresCharging = false,
                requiresDeviceIdle = false,
                requiresStorageNotLow = false,
            )

            val builder = OneTimeWorkRequest
                .Builder(CrashReportUploadWorker::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    UPLOAD_BACKOFF_MILLIS,
                    TimeUnit.MILLISECONDS,
                )
                .setInputData(inputData)

            // With a delay of zero, no initial delay is set, so the job becomes eligible to run as
            // soon as the network constraint holds.
            if (delayMillis > 0L) {
                builder.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            }

            val request = builder.build()
            val uniqueName = "moloco_crash_report_$eventId"

            transport.schedulerContext.enqueueUniqueWork(uniqueName, policy, listOf(request))
        } catch (t: Throwable) {
            // Scheduling failures are logged and swallowed.
            MolocoLogger.error(TAG, "Failed to enqueue crash report delivery", t)
        }
    }

    override fun enqueue(rowId: Long, eventId: String) {
        enqueueDelivery(rowId, eventId, delayMillis = 0, policy = ExistingWorkPolicy.KEEP)
    }

    companion object {
        private const val TAG = "CrashReportDelivery"

        private const val KEY_CRASH_REPORT_ID = "crash_report_row_id"
        private const val KEY_CRASH_REPORT_EVENT_ID = "crash_report_event_id"
        /**
         * This is the base retry delay. With the exponential policy, it grows on each retry
         * returned by the worker.
         */
        private const val UPLOAD_BACKOFF_MILLIS = 30_000L
    }
}
