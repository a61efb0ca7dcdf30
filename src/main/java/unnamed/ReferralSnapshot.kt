/*
 * Pairs referral parameters with a set of matched keys under a fixed toString label.
 */
package unnamed

data class ReferralSnapshot(val params: Map<String, String>, val matchedKeys: Set<String>) {

    override fun toString(): String =
        "GarneNoReferralActivationSnapshot(params=$params, matchedKeys=$matchedKeys)"
}
