package unnamed

/**
 * Traffic and carrier settings: the MCCs that make a ZF user, how many carrier checks run per
 * window, the referrer keys that mark a host referral and the product the referral belongs to.
 */
class Config(
    val carrierMncPrefixes: Set<String>,
    val carrierMbbChecksPerWindow: Int,
    val hostReferrerKeys: Set<String> = setOf("clickId", "sourceId"),
    val productId: String? = null,
)
