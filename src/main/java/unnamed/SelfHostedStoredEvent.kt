/*
 * An analytics event record encoded by kotlinx.serialization under a fixed serial name, so
 * renaming the class keeps the encoded name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.internal.analytics.SelfHostedStoredEvent")
data class SelfHostedStoredEvent(
    val clientTimeMs: Long,
    val name: String,
    val params: Map<String, String>,
    val profileId: String,
    val userProperties: Map<String, String>,
    val appVersion: String,
    val sdkVersion: String,
    val lang: String,
)
