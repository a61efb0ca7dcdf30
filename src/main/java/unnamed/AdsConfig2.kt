/*
 * Serializable ad configuration with one settings object per network and a string map under the
 * "86ads" key; every field has a default, so input may omit any of them.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.GarneNoAdsConfig")
data class AdsConfig2(
    val admob: AdmobConfig = AdmobConfig(),
    val appLovin: AppLovinConfig = AppLovinConfig(),
    val applovin: AppLovinConfig = AppLovinConfig(),
    val tradPlus: TradPlusConfig = TradPlusConfig(),
    val tradplus: TradPlusConfig = TradPlusConfig(),
    val yandex: YandexConfig = YandexConfig(),
    val levelPlay: LevelPlayTokenConfig = LevelPlayTokenConfig(),
    val levelplay: LevelPlayTokenConfig = LevelPlayTokenConfig(),
    @SerialName("86ads") val eightySixAds: Map<String, String> = emptyMap(),
)
