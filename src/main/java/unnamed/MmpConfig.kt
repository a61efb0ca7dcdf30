package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The token's MMP section: which attribution provider the app reports to, if any. */
@Serializable
@SerialName("com.garneno.sdk.GarneNoMmpConfig")
data class MmpConfig(
    val provider: String? = null,
)
