/*
 * Request payload for creatives, serialized with kotlinx.serialization; only placement,
 * descriptorLimit, deviceId and supportInstalledApps lack defaults and must be given.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so renaming or moving this class does not change its serialized
 * identity.
 */
@Serializable
@SerialName("com.garneno.sdk.internal.ads.provider.GarneNoCreativeRequestDto")
internal data class CreativeRequestDto(
    val placement: String,
    val descriptorLimit: Int,
    val deviceId: String,
    val gaid: String? = null,
    val supportInstalledApps: Boolean,
    val installedPartnerApps: Set<String> = emptySet(),
    val country: String = "",
    val lang: String = "",
    val authProvider: String = "",
    val os: String = "android",
    val osVersion: String = "",
) {
    override fun toString(): String =
        "GarneNoCreativeRequestDto(placement=$placement, descriptorLimit=$descriptorLimit, deviceId=$deviceId, " +
                "gaid=$gaid, supportInstalledApps=$supportInstalledApps, " +
                "installedPartnerApps=$installedPartnerApps, country=$country, lang=$lang, " +
                "authProvider=$authProvider, os=$os, osVersion=$osVersion)"
}
