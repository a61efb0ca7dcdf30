/*
 * Holds the device, auth, time and check values sent with a click, and every constructor field has
 * a default so an empty instance can be built.
 */
package unnamed

data class GarneNoAdsClickSignals(
    val deviceSignals: DeviceSignals = DeviceSignals("", "", "", "", false),
    val userAuth: Boolean = false,
    val signalTime: Long = 0L,
    val signalPub: String = "",
    val signalCheck: String = "",
) {
    /**
     * Declared in the body, so the generated equals leaves it out, but it is always "none", so
     * instances that are equal still hash alike.
     */
    val authProvider: String = "none"

    // authProvider is part of the hash and the text form as well
    override fun hashCode(): Int {
        var result = deviceSignals.hashCode()
        // Follows the usual 31 multiplier, with authProvider placed after userAuth in the hash
        // order.
        result = result * 31 + userAuth.hashCode()
        result = result * 31 + authProvider.hashCode()
        result = result * 31 + signalTime.hashCode()
        result = result * 31 + signalPub.hashCode()
        result = result * 31 + signalCheck.hashCode()
        return result
    }

    override fun toString(): String =
        "GarneNoAdsClickSignals(deviceSignals=$deviceSignals, userAuth=$userAuth, " +
            "authProvider=$authProvider, signalTime=$signalTime, signalPub=$signalPub, " +
            "signalCheck=$signalCheck)"
}
