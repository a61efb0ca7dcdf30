/*
 * Runs the MMP refresh after another job completes and returns its outcome as a Result, logging
 * failures under debug logging instead of throwing them.
 */
package com.garneno.sdk

import unnamed.MmpAttribution
import unnamed.MmpRefresher

import android.util.Log
import kotlinx.coroutines.Deferred

internal suspend fun mmpRefreshCoroutine(
    mmpJob: Deferred<*>,
    refresher: MmpRefresher,
    config: GarneNoSdkConfig,
): Result<MmpAttribution?> {
    mmpJob.await()
    val result =
        runCatching {
            refresher.refresh()
        }

    result.onFailure {
        if (config.debugLogging) {
            Log.w("GarneNoSdk", "GarneNo MMP refresh failed", it)
        }
    }
    return result
}
