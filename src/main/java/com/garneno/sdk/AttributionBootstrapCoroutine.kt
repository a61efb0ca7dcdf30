/*
 * Refreshes attribution on the IO dispatcher, passes the result (null on failure) to the traffic
 * refresh, and, when a referral activation snapshot can be built from it, hands that snapshot to
 * the host callback. Failures are logged only under debug logging and then swallowed.
 */
package com.garneno.sdk

import unnamed.AttributionSnapshot
import unnamed.ReferralFlowResolver
import unnamed.ReferrerProvider
import unnamed.refreshAttributionCoroutine

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun attributionBootstrapCoroutine(
    config: GarneNoSdkConfig,
    provider: ReferrerProvider,
    flowResolver: ReferralFlowResolver,
): AttributionSnapshot? {
    val attribution =
        runCatching {
            withContext(Dispatchers.IO) {
                refreshAttributionCoroutine(provider)
            }
        }.onFailure {
            // Rethrowing cancellation lets the caller's cancellation work instead of becoming a
            // null result.
            if (it is CancellationException) throw it
            if (config.debugLogging) {
                Log.w("GarneNoSdk", "GarneNo attribution bootstrap failed", it)
            }
        }.getOrNull()

    GarneNoSdk.refreshTrafficFromSignals(flowResolver, attribution)

    val callbackPayload = attribution?.let { GarneNoSdk.toReferralActivationSnapshot(it, config.carrier.productId) }
    if (callbackPayload != null) {
        runCatching { config.callbacks.productReferralCallback(callbackPayload) }
    }
    return attribution
}
