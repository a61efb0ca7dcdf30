/*
 * Runs the carrier lookup and then refreshes traffic and initializes the flow resolver, whether or
 * not the lookup succeeded. After that it sets the analytics endpoint choice and the installation
 * country. A failed lookup yields null and is logged only under debug logging, while cancellation
 * propagates.
 */
package com.garneno.sdk

import unnamed.CarrierInfoProvider
import unnamed.GarneNoCarrierSnapshot
import unnamed.ReferralFlowResolver
import unnamed.SelfHostedAnalyticsAdapter

import android.util.Log
import kotlinx.coroutines.CancellationException

internal suspend fun carrierBootstrapCoroutine(
    flowResolver: ReferralFlowResolver,
    config: GarneNoSdkConfig,
    analyticsAdapter: SelfHostedAnalyticsAdapter,
    carrierInfo: CarrierInfoProvider,
): GarneNoCarrierSnapshot? {
    val info =
        try {
            runCatching { carrierInfo.execute() }.onFailure {
                if (it is CancellationException) throw it
                if (config.debugLogging) {
                    Log.w("GarneNoSdk", "GarneNo carrier bootstrap failed", it)
                }
            }.getOrNull()
        } finally {
            // The nested finally runs initState even if the traffic refresh throws. Both steps
            // also run on cancellation, which then skips the analytics lines.
            try {
                GarneNoSdk.refreshTrafficFromSignals(flowResolver)
            } finally {
                flowResolver.initState()
            }
        }

    if (info == null && config.debugLogging) {
        Log.w("GarneNoSdk", "GarneNo carrier bootstrap produced no snapshot")
    }
    analyticsAdapter.useRuEndpoint.set(carrierInfo.isPaused())
    info?.countryIso?.let(analyticsAdapter::setInstallationCountry)
    return info
}
