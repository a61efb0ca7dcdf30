/*
 * Waits for the second async callback at startup. Cancellation is rethrown; other exceptions are
 * logged under debug logging and dropped, so startup goes on.
 */
package com.garneno.sdk

import unnamed.AsyncCallbacks

import android.util.Log
import java.util.concurrent.CancellationException

internal suspend fun fcmStartupSyncCoroutine(
    callbacks: AsyncCallbacks,
    config: GarneNoSdkConfig,
) {
    try {
        callbacks.awaitSecond()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        if (config.debugLogging) {
            Log.w("GarneNoSdk", "GarneNo FCM startup sync failed", error)
        }
    }
}
