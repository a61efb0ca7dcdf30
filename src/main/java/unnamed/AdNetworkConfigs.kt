/*
 * Declares serializable configs for AdMob, AppLovin, TradPlus and Yandex, each with a map of names
 * to unit ids. The SerialName values set the type names these configs carry when serialized. Every
 * field has a default, so absent keys decode to null or an empty map.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Ad unit ids per placement for each network, as the init token carries them. */
@Serializable
@SerialName("com.garneno.sdk.GarneNoAdmobConfig")
data class AdmobConfig(
    val appId: String? = null,
    val units: Map<String, String> = emptyMap(),
)

@Serializable
@SerialName("com.garneno.sdk.GarneNoAppLovinConfig")
data class AppLovinConfig(
    val sdkKey: String? = null,
    val units: Map<String, String> = emptyMap(),
)

@Serializable
@SerialName("com.garneno.sdk.GarneNoTradPlusConfig")
data class TradPlusConfig(
    val appId: String? = null,
    val units: Map<String, String> = emptyMap(),
)

@Serializable
@SerialName("com.garneno.sdk.GarneNoYandexConfig")
data class YandexConfig(
    val units: Map<String, String> = emptyMap(),
)
