/*
 * Runs the GarneNo SDK bootstrap and settles the given continuation with the outcome: resumed on
 * success, cancelled when cancellation is rethrown, or resumed with a Failure that is also logged.
 */
package com.zenbevex.superapp.light.utils.garneno

import android.app.Application
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException
import unnamed.CoroutineScope
import unnamed.ResultContinuation

internal suspend fun CoroutineScope.CoreInitializationCoroutine(
    application: Application,
    continuationObj: ResultContinuation<Unit>
) {
    fun logFailure(error: GarneNoSdkBootstrap.Failure) {
        Log.e("GarneNoSdkBootstrap", error.message, error)
        try {
            FirebaseCrashlytics.getInstance().recordException(error)
        } catch (ignored: Throwable) {
        }
    }
    try {
        GarneNoSdkBootstrap.instance.initSdk(application)
        continuationObj.resume(Unit)
    } catch (e: CancellationException) {
        continuationObj.cancel(e)
        throw e
    } catch (t: Throwable) {
        // A Failure passes through as is, and any other throwable is wrapped with its class simple
        // name and kept as the cause.
        val error = t as? GarneNoSdkBootstrap.Failure
            ?: GarneNoSdkBootstrap.Failure("exception", t.javaClass.simpleName, t)
        logFailure(error)
        continuationObj.resumeWithException(error)
    }
}
