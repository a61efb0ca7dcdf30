package com.garneno.sdk.internal.analytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garneno.sdk.GarneNoSdk
import unnamed.drainFromWorker

/** Background drain of the self-hosted analytics queue; retries while the SDK is down or it fails. */
internal class SelfHostedAnalyticsWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        val adapter = GarneNoSdk.selfHostedAnalytics ?: return Result.retry()
        return if (adapter.drainFromWorker()) Result.success() else Result.retry()
    }
}
