/*
 * A serializable response wrapper with a required status string and optional data, message and raw
 * JSON errors, each null when absent from the input.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("com.garneno.sdk.internal.ads.provider.GarneNoNativeResponseEnvelope")
data class GarneNoNativeResponseEnvelope(
    val status: String,
    val data: NativeResponseData? = null,
    val message: String? = null,
    val errors: JsonElement? = null,
)
