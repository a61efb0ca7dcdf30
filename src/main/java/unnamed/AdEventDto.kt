/*
 * Serializable record of one ad event, carrying request, campaign, creative, placement and device
 * identifiers with a client timestamp. Optional fields default to empty strings, while os and
 * source have fixed non-empty defaults.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.internal.ads.provider.GarneNoAdEventDto")
internal data class AdEventDto(
    val clientEventTimeMs: Long,
    val eventType: String,
    val requestId: String,
    val clickId: String = "",
    val impressionToken: String = "",
    val clickToken: String = "",
    val campaignId: String,
    val creativeId: String,
    val advertiserId: String = "",
    val appPackage: String = "",
    val placement: String,
    val deviceId: String,
    val gaid: String = "",
    val lang: String = "",
    val os: String = "android",
    val format: String = "",
    val source: String = "86ads",
) {
    override fun toString(): String {
        return "GarneNoAdEventDto(clientEventTimeMs=$clientEventTimeMs, eventType=$eventType, " +
            "requestId=$requestId, clickId=$clickId, impressionToken=$impressionToken, " +
            "clickToken=$clickToken, campaignId=$campaignId, creativeId=$creativeId, " +
            "advertiserId=$advertiserId, appPackage=$appPackage, placement=$placement, " +
            "deviceId=$deviceId, gaid=$gaid, lang=$lang, os=$os, format=$format, source=$source)"
    }
}
