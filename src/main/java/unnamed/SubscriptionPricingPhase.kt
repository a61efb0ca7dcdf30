package unnamed

/**
 * Информация о фазе ценообразования подписки
 */
data class SubscriptionPricingPhase(
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val billingPeriod: String
)
