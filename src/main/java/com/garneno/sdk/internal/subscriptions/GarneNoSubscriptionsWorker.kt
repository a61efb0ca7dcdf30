/*
 * Runs one background sync job picked by the "kind" input, hands a per-kind action to
 * SubscriptionSync.runCheck, and maps its Outcome to a WorkManager Result, where DONE and SKIP
 * succeed and RETRY reschedules.
 */
package com.garneno.sdk.internal.subscriptions

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException

internal class GarneNoSubscriptionsWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // A missing kind fails for good without calling runCheck.
        val kind = inputData.getString("kind") ?: return Result.failure()
        // A missing work_key becomes blank, so the initial_event and registration branches yield
        // false without touching the runtime.
        val workKey = inputData.getString("work_key").orEmpty()
        val outcome =
            try {
                SubscriptionSync.runCheck { runtime ->
                    when (kind) {
                        "firebase_identity" -> runtime.syncFirebaseIdentity()
                        "initial_event" -> workKey.isNotBlank() && runtime.sendInitialEvent()
                        "registration" -> workKey.isNotBlank() && runtime.sendRegistration()
                        else -> true
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation stops the worker rather than becoming a retry.
                throw e
            } catch (e: Exception) {
                // Any other exception asks WorkManager to retry later.
                SubscriptionSync.Outcome.RETRY
            }
        return when (outcome) {
            SubscriptionSync.Outcome.DONE, SubscriptionSync.Outcome.SKIP -> Result.success()
            SubscriptionSync.Outcome.RETRY -> Result.retry()
        }
    }
}
