/*
 * Runs one Google Play billing connection at a time and routes its answers: connect bumps
 * connectionToken and builds a new client whose callbacks carry that number, and every async
 * answer is checked with isCurrentToken before it acts. billingClientFor hands out the client only
 * for the current token once the state is CONNECTED, and queryPurchases and handlePurchases go
 * through it. Purchases flow from onPurchasesUpdated into handlePurchases, which acknowledges each
 * unacknowledged one at most once through pendingTokens and gives the records to callback. Each
 * product answer raises responseCounter, whose first listener copies products into
 * productIdsLiveData. connect must run first, since it also sets the context that stored
 * subscriptions are read from and written to.
 */
package com.zenbevex.superapp.light.utils.managers.payments

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.Gson
import unnamed.AcknowledgeCallback
import unnamed.Analytics
import unnamed.ObservableValue
import unnamed.ProductInfo2
import unnamed.PurchaseRecord
import unnamed.SubscriptionPurchasesListener

/**
 * Google Play subscriptions: one BillingClient per connection, each connection numbered by
 * [connectionToken] so that callbacks of a superseded connection are dropped. Products of
 * [getProductIds] are queried on connection (SubscriptionProductDetailsListener fills [products]
 * and [productDetailsById]); purchases are acknowledged and handed to [callback], which stores them
 * and tells the paywall.
 */
class SubscriptionManager {
    enum class ConnectionState { IDLE, CONNECTING, CONNECTED }

    /**
     * Both fields are volatile so that a value written on one thread is seen by billing callbacks
     * on another.
     */
    @Volatile var connectionState = ConnectionState.IDLE
    @Volatile var connectionToken = 0L
    private var billingClient: BillingClient? = null
    private var appContext: Context? = null

    /**
     * These JVM fields are meant to be read and filled from outside this class.
     */
    @JvmField val products = ArrayList<ProductInfo2>()
    @JvmField val productDetailsById = LinkedHashMap<String, ProductDetails>()
    /**
     * Purchase tokens already sent for acknowledgement; handlePurchases only touches it while
     * holding this object's lock.
     */
    @JvmField val pendingTokens = HashSet<String>()

    /** Raised after each product-details answer; the paywall listens through [addListener]. */
    @JvmField val responseCounter = ObservableValue(0)
    val productIdsLiveData = MutableLiveData<List<ProductInfo2>>(emptyList())
    private val externalListeners = ArrayList<(Int) -> Unit>()
    var selectedPlan = 0
        private set
    private var onPurchaseCompleted: ((List<PurchaseRecord>) -> Unit)? = null

    /** Purchases found or made: stored, then passed to the paywall. */
    @JvmField val callback: (List<PurchaseRecord>) -> Unit = { records ->
        storeSubscriptions(records)
        onPurchaseCompleted?.invoke(records)
    }

    /**
     * Registered at construction and never removed by clearListeners, so the LiveData keeps a copy
     * of products after each answer.
     */
    init {
        responseCounter.listeners.add { productIdsLiveData.value = products.toList() }
    }

    /** Index 0 weekly, 1 monthly, 2 yearly (the paywall offers 0 and 2). */
    fun getProductIds(): List<String> = PRODUCT_IDS

    /**
     * The index is stored as given, with no range check against getProductIds.
     */
    fun selectPlan(index: Int) {
        selectedPlan = index
    }

    fun isCurrentToken(token: Long): Boolean = token == connectionToken

    /** The client of the current connection once it is set up; null for any other token. */
    fun billingClientFor(token: Long): BillingClient? =
        billingClient.takeIf { isCurrentToken(token) && connectionState == ConnectionState.CONNECTED }

    /**
     * The wrapper is kept so that clearListeners can remove exactly the listeners added here.
     */
    fun addListener(listener: () -> Unit) {
        val wrapped: (Int) -> Unit = { listener() }
        externalListeners.add(wrapped)
        responseCounter.listeners.add(wrapped)
    }

    fun clearListeners() {
        responseCounter.listeners.removeAll(externalListeners.toSet())
        externalListeners.clear()
    }

    fun setOnPurchaseCompleted(listener: (List<PurchaseRecord>) -> Unit) {
        onPurchaseCompleted = listener
    }

    /** Starts a new connection; an earlier one is ended and its callbacks ignored from now on. */
    fun connect(context: Context) {
        // Only the application context is kept, so no activity is held; prefs() returns null until
        // this has run.
        appContext = context.applicationContext
        billingClient?.endConnection()
        // Example: token 3 becomes 4; a late answer for connection 3 then fails isCurrentToken and
        // is dropped.
        val token = connectionToken + 1
        connectionToken = token
        connectionState = ConnectionState.CONNECTING
        val client = BillingClient.newBuilder(context.applicationContext)
            .setListener(PurchasesUpdatedListener { result, purchases -> onPurchasesUpdated(token, result, purchases) })
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client
        client.startConnection(BillingConnectionListener(this, token, client))
    }

    /** Queries owned subscriptions; [onResult] gets the purchased ones (empty when not connected). */
    fun queryPurchases(onResult: (List<Purchase>) -> Unit) {
        // The token is read before the call, so an answer that comes after a new connect is
        // dropped and onResult is never called.
        val token = connectionToken
        val client = billingClientFor(token)
        if (client == null) {
            onResult(emptyList())
            return
        }
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { result, purchases ->
            if (!isCurrentToken(token)) return@queryPurchasesAsync
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                onResult(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
            } else {
                onResult(emptyList())
            }
        }
    }

    /**
     * A failed launch is only logged; the caller gets no result back.
     */
    fun launchBillingFlow(activity: Activity, client: BillingClient, params: com.android.billingclient.api.BillingFlowParams) {
        val result = client.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Analytics.getInstance().logEvent("billing_launch_failed", mapOf("code" to result.responseCode.toString()))
        }
    }

    /**
     * An answer from a superseded client is ignored, and a failed or null result is only logged.
     */
    private fun onPurchasesUpdated(token: Long, result: BillingResult, purchases: List<Purchase>?) {
        if (!isCurrentToken(token)) return
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            Analytics.getInstance().logEvent("billing_purchase_not_completed", mapOf("code" to result.responseCode.toString()))
            return
        }
        handlePurchases(token, purchases)
    }

    /** Acknowledges new purchases, then hands every purchased one to [callback]. */
    fun handlePurchases(token: Long, purchases: List<Purchase>) {
        // Records cover every purchased item, including ones already acknowledged, so callback
        // also gets those.
        val purchased = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val records = purchased.map { PurchaseRecord(it.purchaseTime, it.orderId, it.purchaseToken, it.products) }
        val client = billingClientFor(token)
        for (purchase in purchased) {
            // Without a current connected client nothing is acknowledged, but the records still
            // reach callback below.
            if (purchase.isAcknowledged || client == null) continue
            synchronized(this) {
                // add returns false for a token already sent, so two overlapping calls acknowledge
                // a purchase only once.
                if (!pendingTokens.add(purchase.purchaseToken)) return@synchronized
                client.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                    AcknowledgeCallback(this, token, {
                        Analytics.getInstance().logEvent("billing_acknowledged")
                        Unit
                    }, purchase)
                )
            }
        }
        if (records.isNotEmpty()) callback(records)
    }

    fun storedSubscriptions(): List<PurchaseRecord> {
        // No context, no stored value or JSON that Gson cannot parse all give an empty list.
        val json = prefs()?.getString(STORED_SUBSCRIPTIONS_KEY, null) ?: return emptyList()
        return runCatching { Gson().fromJson<List<PurchaseRecord>>(json, StoredSubscriptionsType().type) }.getOrNull() ?: emptyList()
    }

    private fun storeSubscriptions(records: List<PurchaseRecord>) {
        // distinctBy keeps the first record per purchase token, so a stored record wins over a new
        // one with the same token.
        val all = (storedSubscriptions() + records).distinctBy { it.purchaseToken }
        prefs()?.edit()?.putString(STORED_SUBSCRIPTIONS_KEY, Gson().toJson(all))?.apply()
    }

    private fun prefs() = appContext?.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)

    companion object {
        /** Play Console subscription ids; the code names none, these follow its weekly/yearly plans. */
        val PRODUCT_IDS = listOf("premium_weekly", "premium_monthly", "premium_yearly")
        // Key of the JSON list written by storeSubscriptions in the INTERNAL_PREFERENCES file.
        const val STORED_SUBSCRIPTIONS_KEY = "STORED_SUBSCRIPTIONS_KEY"
    }
}
