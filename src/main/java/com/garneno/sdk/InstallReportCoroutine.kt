/*
 * Reports the install after the primary and carrier jobs finish, passing the carrier snapshot
 * along. Failures are logged under debug logging and never rethrown.
 */
package com.garneno.sdk

import unnamed.GarneNoCarrierSnapshot
import unnamed.ReferrerProvider
import unnamed.sendInstallIfNeeded

import android.util.Log
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun installReportCoroutine(
    primaryJob: Deferred<*>,
    carrierJob: Deferred<*>,
    provider: ReferrerProvider,
    config: GarneNoSdkConfig,
) {
    primaryJob.await()
    // The carrier job must yield a GarneNoCarrierSnapshot or null; any other type fails this cast
    // outside the guarded block.
    val mmpAttribution = carrierJob.await() as GarneNoCarrierSnapshot?

    runCatching {
        withContext(Dispatchers.IO) {
            sendInstallIfNeeded(provider, mmpAttribution)
        }
    }.onFailure {
        if (config.debugLogging) {
            Log.w("GarneNoSdk", "GarneNo install report failed", it)
        }
    }
}
