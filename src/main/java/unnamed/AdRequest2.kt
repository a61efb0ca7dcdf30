/*
 * Request value keyed only by placement; the format and sign-in provider are fixed constants
 * rather than stored fields.
 */
package unnamed

class AdRequest2(
    val placement: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRequest2) return false
        return placement == other.placement
    }

    override fun hashCode(): Int {
        var result = placement.hashCode()
        // The constant hashes are the same for every instance, so equal placements still give
        // equal hashes.
        result = 31 * result + AdFormat.NATIVE.hashCode()
        result = 31 * result + SignInProvider.NONE.hashCode()
        return result
    }

    override fun toString(): String {
        return "GarneNoAdsRequest(" +
                "placement=$placement, " +
                "format=${AdFormat.NATIVE}, " +
                "authProvider=${SignInProvider.NONE}" +
                ")"
    }
}
