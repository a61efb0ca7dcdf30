/*
 * Serializable wrapper holding a list of ad event DTOs under a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.internal.ads.provider.GarneNoEventsBatchDto")
internal data class GarneNoEventsBatchDto(
    val events: List<AdEventDto>,
)
