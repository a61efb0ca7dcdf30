/*
 * Holds one ad creative decoded by kotlinx.serialization: display text, image and click links,
 * impression token, click cooldown and package targeting rules.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless creativeId, campaignId, title, clickUrl and impressionToken are present;
 * every other property falls back to its default.
 */
@Serializable
@SerialName("com.garneno.sdk.internal.ads.provider.GarneNoCreativeDto")
data class GarneNoCreativeDto(
    val requestId: String = "",
    val creativeId: String,
    val campaignId: String,
    val advertiserId: String? = null,
    val format: String = "",
    val title: String,
    val body: String? = null,
    val cta: String? = null,
    val imageUrl: String? = null,
    val iconUrl: String? = null,
    val clickUrl: String,
    val impressionToken: String,
    val cooldownAfterClickSeconds: Long = 86400,
    val placement: String = "",
    val packageTargetRules: List<GarneNoPackageTargetRuleDto> = emptyList(),
)
