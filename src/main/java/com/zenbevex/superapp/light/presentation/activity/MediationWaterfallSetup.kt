/*
 * Connects a list of ad providers to a mediation waterfall and resets the waterfall's pending
 * work. If the caller asks not to disturb an ad that is showing or ready, the activity is only
 * marked as deferred and nothing else changes. Otherwise, each provider gets the waterfall as its
 * listener, and the four task slots are cancelled and cleared. The waterfall is then flagged as
 * initialized, and success is logged with its chain details.
 */
package com.zenbevex.superapp.light.presentation.activity

import android.util.Log
import unnamed.AdProvider
import unnamed.Analytics
import unnamed.MediationWaterfall

internal fun MediationWaterfallSetup2(
    showDuringAdIfReady: Boolean,
    mediationWaterfall: MediationWaterfall,
    activity: MainActivity,
    adapters: List<AdProvider>,
) {
    // When showDuringAdIfReady is false, setup goes ahead even while an ad is on screen.
    if (showDuringAdIfReady && (mediationWaterfall.isShowing.value || mediationWaterfall.isPreparedToShow.value)) {
        activity.adsInitDeferred = true
        return
    }
    // The waterfall keeps this snapshot, not the caller's list.
    val adapterList = adapters.toList()
    adapterList.forEach { adaptor ->
        adaptor.listener = mediationWaterfall
    }
    mediationWaterfall.adapters = adapterList
    mediationWaterfall.firstTask?.cancel()
    mediationWaterfall.secondTask?.cancel()
    mediationWaterfall.thirdTask?.cancel()
    mediationWaterfall.fourthTask?.cancel()
    mediationWaterfall.firstTask = null
    mediationWaterfall.secondTask = null
    mediationWaterfall.thirdTask = null
    mediationWaterfall.fourthTask = null
    // Bumped so the waterfall records that its state changed.
    mediationWaterfall.lastActionTime += 1L
    adapters.forEach {
        Analytics.getInstance()
        Log.d("AnalyticsInfo", "${it.name} added to MediationWaterfall")
    }
    mediationWaterfall.initialized = true
    Analytics.getInstance().logEvent(
        "ad_init_success",
        mapOf(
            "chain" to mediationWaterfall.adapterChain,
            "chain_reason" to mediationWaterfall.chainSource
        )
    )
}
