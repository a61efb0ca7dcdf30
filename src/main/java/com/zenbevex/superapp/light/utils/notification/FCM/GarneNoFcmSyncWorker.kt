/*
 * Syncs the FCM token through GarneNoSdk from a WorkManager job, after making sure the SDK is
 * initialized. The force_report input chooses either a forced sync, which succeeds whenever it
 * does not throw, or a normal sync, which fails on a null result. Scheduler enqueues the job as
 * unique one-time work with a separate name for each mode.
 */
package com.zenbevex.superapp.light.utils.notification.FCM

import android.app.Application
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.light.utils.garneno.GarneNoSdkBootstrap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import unnamed.Analytics

class GarneNoFcmSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    /**
     * Read from the worker input on each access, and false when the key is absent.
     */
    private val forceReport: Boolean
        get() = inputData.getBoolean("force_report", false)

    override suspend fun doWork(): Result {
        return try {
            val app = applicationContext as Application
            // The SDK must be initialized before GarneNoSdk.fcm is used. A bootstrap Failure
            // propagates out of doWork.
            GarneNoSdkBootstrap.ensureInitialized(app)
            if (forceReport) {
                GarneNoSdk.fcm.forceSyncToken()
                Result.success()
            } else {
                val result = GarneNoSdk.fcm.syncToken()
                if (result != null) {
                    Result.success()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            // Cancellation and bootstrap failures propagate unchanged. Anything else is logged and
            // then, for a forced sync, retried with the backoff set in Scheduler, or otherwise
            // failed.
            when (e) {
                is CancellationException -> throw e
                is GarneNoSdkBootstrap.Failure -> throw e
                else -> {
                    Analytics.getInstance().logEvent(
                        "fcm_sync_worker_error",
                        mapOf(
                            "reason" to e.javaClass.simpleName,
                            "message" to (e.message ?: "unknown")
                        )
                    )
                    if (forceReport) Result.retry() else Result.failure()
                }
            }
        }
    }

    object Scheduler {
        fun schedule(context: Context, forceReport: Boolean) {
            val inputData = Data.Builder().putBoolean("force_report", forceReport).build()
            // Retries wait 10 seconds and then double on each later attempt, as WorkManager's
            // exponential backoff gives.
            val request = OneTimeWorkRequestBuilder<GarneNoFcmSyncWorker>()
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()

            val workManager = WorkManager.getInstance(context)
            // KEEP drops this request if work of the same name is still pending or running; forced
            // and normal syncs use different names, so one does not block the other.
            workManager.enqueueUniqueWork(
                if (forceReport) {
                    "GarneNoFcmForcedTokenSync"
                } else {
                    "GarneNoFcmNormalTokenSync"
                },
                ExistingWorkPolicy.KEEP,
                request
            )
        }
    }
}
