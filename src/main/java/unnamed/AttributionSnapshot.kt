/*
 * Holds a referrer key-value map plus two referral flags; toString prints all three fields under
 * its own fixed label rather than the class name.
 */
package unnamed

data class AttributionSnapshot(
    val referrer: Map<String, String>,
    val hasWebReferralTrigger: Boolean,
    val hasOrganicOrGoogleReferral: Boolean
) {
    override fun toString(): String =
        "GarneNoAttributionSnapshot(referrer=$referrer, hasWebReferralTrigger=$hasWebReferralTrigger, hasOrganicOrGoogleReferral=$hasOrganicOrGoogleReferral)"
}
