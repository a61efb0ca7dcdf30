package unnamed

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.zenbevex.superapp.light.utils.managers.payments.SubscriptionManager

/** Launches the purchase flow on the UI thread if the connection it was prepared for is still current. */
class BillingFlowLaunchTask(
    private val manager: SubscriptionManager,
    private val launchId: Long,
    private val client: BillingClient,
    private val activity: Activity,
    private val params: BillingFlowParams,
) : Runnable {
    override fun run() {
        if (!manager.isCurrentToken(launchId) || activity.isFinishing || activity.isDestroyed) return
        manager.launchBillingFlow(activity, client, params)
    }
}
