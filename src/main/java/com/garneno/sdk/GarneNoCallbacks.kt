package com.garneno.sdk

import unnamed.FcmTokenSnapshot
import unnamed.FlowResult
import unnamed.FlowState
import unnamed.ReferralSnapshot

/**
 * Host hooks: [trafficListener] hears each traffic (flow) decision, [initListener] gives the host's
 * own pre-SDK flow guess, the other two receive referral activations and accepted FCM tokens.
 */
class GarneNoCallbacks(
    val trafficListener: TrafficListener? = null,
    val initListener: (() -> Any?)? = null,
    val productReferralCallback: (ReferralSnapshot) -> Unit = {},
    val fcmTokenReporter: (FcmTokenSnapshot) -> Unit = {},
) {
    fun interface TrafficListener {
        fun onTrafficResolved(state: FlowState)
    }

    internal fun hostFlowState(): FlowState? = (initListener?.invoke() as? FlowResult)?.state

    companion object {
        @JvmStatic
        fun create(): GarneNoCallbacks = GarneNoCallbacks()
    }
}
