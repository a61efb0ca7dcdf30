/*
 * Holds a nullable SDK key and a string-keyed map of unit strings.
 */
package unnamed

internal data class AppLovinSecrets(
    val sdkKey: String?,
    val units: Map<String, String>,
) {
    override fun toString(): String = "GarneNoAppLovinSecrets(sdkKey=$sdkKey, units=$units)"
}
