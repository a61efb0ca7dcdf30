/*
 * Holds five ad settings and derives two clamped limits from them; equals, hashCode and toString
 * use only the five raw constructor values, so two configs whose raw limits differ but clamp to
 * the same values are still unequal.
 */
package unnamed

public class AdsLocalConfig internal constructor(
    public val metadataTtlSeconds: Long,
    public val descriptorLimit: Int,
    public val imagePreloadLimit: Int,
    public val imageCacheTtlSeconds: Long,
    public val supportInstalledApps: Boolean
) {
    /**
     * Clamps into 1..20, so 0 becomes 1 and 50 becomes 20.
     */
    internal val coercedDescriptorLimit: Int =
        descriptorLimit.coerceIn(1, 20)

    /**
     * The upper bound is the clamped descriptor limit, so this property must be declared after it;
     * descriptorLimit 50 with imagePreloadLimit 30 gives 20.
     */
    internal val coercedImagePreloadLimit: Int =
        imagePreloadLimit.coerceIn(0, coercedDescriptorLimit)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdsLocalConfig) return false
        return descriptorLimit == other.descriptorLimit &&
            imagePreloadLimit == other.imagePreloadLimit &&
            metadataTtlSeconds == other.metadataTtlSeconds &&
            imageCacheTtlSeconds == other.imageCacheTtlSeconds &&
            supportInstalledApps == other.supportInstalledApps
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order that equals compares them, multiplying by 31 before
        // each addition.
        var result = descriptorLimit.hashCode()
        result = result * 31 + imagePreloadLimit.hashCode()
        result = result * 31 + metadataTtlSeconds.hashCode()
        result = result * 31 + imageCacheTtlSeconds.hashCode()
        result = result * 31 + supportInstalledApps.hashCode()
        return result
    }

    override fun toString(): String =
        "GarneNoAdsLocalConfig(descriptorLimit=" + descriptorLimit +
            ", imagePreloadLimit=" + imagePreloadLimit +
            ", metadataTtlSeconds=" + metadataTtlSeconds +
            ", imageCacheTtlSeconds=" + imageCacheTtlSeconds +
            ", supportInstalledApps=" + supportInstalledApps + ")"
}
