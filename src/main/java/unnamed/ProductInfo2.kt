package unnamed

/** A subscription product as the paywall shows it: its id and its offers (null when it has none). */
data class ProductInfo2(
    @JvmField val productId: String,
    @JvmField val subscriptionOffers: List<SubscriptionOffer>?,
)

/** One offer of a subscription, with the token the billing flow needs. */
data class SubscriptionOffer(
    @JvmField val offerToken: String,
    @JvmField val pricingPhases: SubscriptionPricingPhases,
)

data class SubscriptionPricingPhases(
    @JvmField val phases: List<SubscriptionPricingPhase>,
)

/** A purchase as the app keeps it (stored as JSON, see StoredSubscriptionsType). */
data class PurchaseRecord(
    val purchaseTime: Long,
    val orderId: String?,
    val purchaseToken: String,
    val products: List<String>,
)
