/*
 * Handles billing client connection callbacks for SubscriptionManager, acting only while its
 * connection token is still the manager's current one, so callbacks from replaced connections do
 * nothing. On success it marks the manager connected and starts two async subscription queries,
 * each listener getting the current token: product details, only when product IDs exist, and
 * existing purchases. On setup failure it resets the state to idle, ends this connection and logs
 * the response code.
 */
package com.zenbevex.superapp.light.utils.managers.payments

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import unnamed.Analytics
import unnamed.SubscriptionProductDetailsListener
import unnamed.SubscriptionPurchasesListener

class BillingConnectionListener(
    private val subscriptionManager: SubscriptionManager,
    private val connectionToken: Long,
    private val billingClient: BillingClient
) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (!subscriptionManager.isCurrentToken(connectionToken)) {
            return
        }
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            subscriptionManager.connectionState = SubscriptionManager.ConnectionState.CONNECTED
            // The token and client are read back from the manager, and a null client skips the
            // details query.
            val connectedToken = subscriptionManager.connectionToken
            val connectedClient = subscriptionManager.billingClientFor(connectedToken)
            if (connectedClient != null && subscriptionManager.getProductIds().isNotEmpty()) {
                // Cached products are emptied before the query starts, so entries from an earlier
                // connection are gone before new results arrive.
                subscriptionManager.products.clear()
                subscriptionManager.productDetailsById.clear()
                val productList = subscriptionManager.getProductIds().map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
                connectedClient.queryProductDetailsAsync(
                    params,
                    SubscriptionProductDetailsListener(subscriptionManager, connectedToken)
                )
            }
            val purchaseToken = subscriptionManager.connectionToken
            val purchaseClient = subscriptionManager.billingClientFor(purchaseToken)
            // This runs even when no product IDs are configured and is skipped only when no client
            // is held for the token.
            purchaseClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                SubscriptionPurchasesListener(subscriptionManager, purchaseToken)
            )
        } else {
            subscriptionManager.connectionState = SubscriptionManager.ConnectionState.IDLE
            billingClient.endConnection()
            Analytics.getInstance().logEvent("billing_connect_failed", mapOf("code" to result.responseCode.toString()))
        }
    }

    /**
     * A disconnect is only logged, and the connection state is left as it was.
     */
    override fun onBillingServiceDisconnected() {
        if (!subscriptionManager.isCurrentToken(connectionToken)) {
            return
        }
        Analytics.getInstance().logEvent("billing_service_disconnected")
    }
}
