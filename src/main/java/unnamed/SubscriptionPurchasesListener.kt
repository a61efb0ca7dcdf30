/*
 * Handles the reply to an owned-purchases query for the subscription manager. Replies tied to a
 * token the manager no longer holds are dropped, successful ones are handed over with their token,
 * and failures are only logged.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.zenbevex.superapp.light.utils.managers.payments.SubscriptionManager

/** Owned subscriptions found on connection: acknowledged and recorded, unless the connection is stale. */
class SubscriptionPurchasesListener(
    private val manager: SubscriptionManager,
    private val token: Long,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        if (!manager.isCurrentToken(token)) return
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.handlePurchases(token, purchases)
        } else {
            // The response code goes to analytics as text, and the purchases are left untouched.
            Analytics.getInstance().logEvent("billing_query_purchases_error", mapOf("code" to result.responseCode.toString()))
        }
    }
}
