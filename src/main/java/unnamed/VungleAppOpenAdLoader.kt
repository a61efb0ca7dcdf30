/*
 * Overrides two mi7 members for Vungle app-open ads under Google mediation. a returns the
 * configuration's bid response, and b copies its watermark into the Vungle AdConfig.
 */
package unnamed

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.AdConfig

internal class VungleAppOpenAdLoader(
        adLoadCallback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
        appOpenAd: oi7
) : mi7(adLoadCallback, appOpenAd) {

    override fun a(adConfiguration: MediationAppOpenAdConfiguration): String {
        return adConfiguration.bidResponse
    }

    override fun b(adConfig: AdConfig, adConfiguration: MediationAppOpenAdConfiguration) {
        val watermarkString = adConfiguration.watermark
        // An empty watermark is skipped, so the AdConfig keeps whatever watermark it already had.
        if (watermarkString.isNotEmpty()) {
            adConfig.watermark = watermarkString
        }
    }

}
