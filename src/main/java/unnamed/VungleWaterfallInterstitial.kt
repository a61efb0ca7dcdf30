/*
 * Fills the two hooks of VungleInterstitialBase with empty behaviour: the ad has no markup string,
 * and the AdConfig keeps the values it already holds.
 */
package unnamed

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.vungle.ads.AdConfig

class VungleWaterfallInterstitial(
    callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>?,
    adFactory: VungleAdFactory?,
) : VungleInterstitialBase(callback, adFactory) {
    /**
     * Returns null for every configuration, so this subclass never supplies markup to the base
     * class.
     */
    override fun adMarkup(configuration: MediationInterstitialAdConfiguration): String? {
        return null
    }

    /**
     * Makes no changes, so the config is used with whatever values it already has when it reaches
     * here.
     */
    override fun applyAdConfig(config: AdConfig, configuration: MediationInterstitialAdConfiguration) {
        // no-op
    }
}
