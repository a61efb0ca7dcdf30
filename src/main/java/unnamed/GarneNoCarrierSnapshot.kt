/*
 * Serializable record of mobile network codes, country ISO, carrier name and capture time, under a
 * fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.GarneNoCarrierSnapshot")
data class GarneNoCarrierSnapshot(
    val mcc: String,
    val mnc: String?,
    val countryIso: String,
    val carrierName: String?,
    val timestampMs: Long,
)
