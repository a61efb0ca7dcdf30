package com.garneno.sdk.internal.subscriptions

import com.garneno.sdk.GarneNoSdk

/**
 * Runs one subscriptions check against the running SDK. The check's answer decides: true = DONE,
 * false = SKIP (nothing to send); the SDK not being up yet = RETRY. Exceptions reach the caller.
 */
internal object SubscriptionSync {
    enum class Outcome { DONE, SKIP, RETRY }

    suspend fun runCheck(check: suspend (SubscriptionsManager) -> Boolean): Outcome {
        val manager = GarneNoSdk.subscriptions ?: return Outcome.RETRY
        return if (check(manager)) Outcome.DONE else Outcome.SKIP
    }
}
