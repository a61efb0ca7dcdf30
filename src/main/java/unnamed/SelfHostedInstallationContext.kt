/*
 * Serializable record of install, profile and device attributes: identifiers, first-launch and
 * first-touch times in milliseconds, hardware and OS details, installer, locale and timezone
 * offset in minutes.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName pins the serialized type name, so renaming or moving the class keeps stored data
 * readable; each property with a default may be missing from decoded input and then takes that
 * default.
 */
@Serializable
@SerialName("com.garneno.sdk.internal.analytics.SelfHostedInstallationContext")
data class SelfHostedInstallationContext(
    val installationId: String,
    val initialProfileId: String,
    val profileId: String,
    val firstAppLaunchTimeMs: Long,
    val firstTouchTimeMs: Long,
    val appFirstSeenVersion: String,
    val deviceCorrelationId: String = "",
    val gaid: String = "",
    val limitAdTracking: Boolean? = null,
    val appSetId: String = "",
    val deviceManufacturer: String = "",
    val deviceBrand: String = "",
    val deviceModel: String = "",
    val osVersion: String = "",
    val apiLevel: Int = 0,
    val installerPackage: String = "",
    val country: String = "",
    val lang: String = "",
    val timezoneOffsetMinutes: Int = 0
)
