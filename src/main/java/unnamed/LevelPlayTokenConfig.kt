/*
 * Serializable config holding an optional app key and a string-to-string unit map, with empty
 * defaults.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.GarneNoLevelPlayTokenConfig")
data class LevelPlayTokenConfig(
    val appKey: String? = null,
    val units: Map<String, String> = emptyMap()
)
