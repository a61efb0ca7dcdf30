package com.garneno.sdk.internal.fcm

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garneno.sdk.GarneNoSdk
import java.util.concurrent.CancellationException

/** Runs the forced FCM token sync the SDK scheduled; retries while the SDK is down or it fails. */
internal class GarneNoFcmForceSyncWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        if (!GarneNoSdk.isInitialized()) return Result.retry()
        return try {
            if (GarneNoSdk.fcm.forceSyncToken()) Result.success() else Result.retry()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
