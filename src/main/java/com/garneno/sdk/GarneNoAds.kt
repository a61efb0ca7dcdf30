/*
 * Maps a network name and a placement name to the ad unit id stored in the init token's ads
 * config, and holds the package set that setClickFilter replaces. Both names are normalized first.
 * The network then picks which units map is read, and requireUnitId throws when the id is absent
 * or blank.
 */
package com.garneno.sdk

import unnamed.AdsConfig2

/**
 * Ad unit ids for the mediation networks, as the init token carries them, and the installed-apps
 * filter the SDK's ads are matched against. Unit ids follow GarneNoAdsImpl.resolveUnitId, whose
 * 86ads native engine is not part of this build.
 */
class GarneNoAds internal constructor(private val config: AdsConfig2) {
    /**
     * Volatile, so a set written by setClickFilter is seen by readers on other threads.
     */
    @Volatile
    var allowedPackages: Set<String> = emptySet()
        private set

    fun getAdUnitId(network: String, placement: String): String = resolveUnitId(network, placement)

    fun getPlacementId(network: String, placement: String): String = resolveUnitId(network, placement)

    /** Null clears the filter. */
    fun setClickFilter(enrolledApkPackageNames: Set<String>?) {
        allowedPackages = enrolledApkPackageNames.orEmpty()
    }

    private fun resolveUnitId(network: String, placement: String): String {
        val logicalPlacement =
            placement.trim().replace("_", "").replace("-", "").lowercase().let {
                // Example: " Rewarded-Interstitial " is trimmed and stripped to
                // "rewardedinterstitial", which gives the key "rewardedInterstitial". An unknown
                // placement falls back to the raw, untrimmed argument, so the map key must match
                // it exactly.
                when (it) {
                    "native" -> "native"
                    "rewarded" -> "rewarded"
                    "interstitial" -> "interstitial"
                    "rewardedinterstitial" -> "rewardedInterstitial"
                    "quickrewarded" -> "quickRewarded"
                    else -> placement
                }
            }
        // Case, underscores and hyphens are ignored, so "Level_Play" matches "levelplay". Any
        // other network throws IllegalStateException.
        return when (network.trim().lowercase().replace("_", "").replace("-", "")) {
            "applovin" -> requireUnitId(logicalPlacement, "ads.appLovin.units.$logicalPlacement", config.appLovin.units)
            "levelplay" -> requireUnitId(logicalPlacement, "ads.levelPlay.units.$logicalPlacement", config.levelPlay.units)
            "tradplus" -> requireUnitId(logicalPlacement, "ads.tradPlus.units.$logicalPlacement", config.tradPlus.units)
            "yandex" -> requireUnitId(logicalPlacement, "ads.yandex.units.$logicalPlacement", config.yandex.units)
            "admob" -> requireUnitId(logicalPlacement, "ads.admob.units.$logicalPlacement", config.admob.units)
            else -> throw IllegalStateException("Unsupported GarneNo ads network: $network")
        }
    }

    /**
     * A missing or blank id throws IllegalStateException naming the token path, such as
     * ads.admob.units.native.
     */
    private fun requireUnitId(placement: String, path: String, units: Map<String, String>): String =
        units[placement]?.takeIf { it.isNotBlank() } ?: error("GarneNo init token is missing $path.")
}
