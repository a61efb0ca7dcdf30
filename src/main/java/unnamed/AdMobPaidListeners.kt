/*
 * Turns AdMob paid events for interstitial, rewarded and native ads into revenue reports sent to
 * MediationWaterfall. Each listener holds the request's TimedFlag and the provider, and gives
 * reportPaid the unit id, ad type and response info for its kind of ad. reportPaid drops the event
 * unless the flag is active, the provider has a listener and a unit id is set.
 */
package unnamed

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

/*
 * Paid-event listeners of the AdMob interstitial, rewarded and native ads, reporting revenue as
 * AdPaidEventListener does for app open: only while the request's flag is active and the provider
 * has a listener.
 */
private fun reportPaid(flag: TimedFlag, provider: AdMobAdProvider, unitId: String?, type: AdType2, adValue: AdValue, info: ResponseInfo?) {
    if (!flag.active || provider.listener == null || unitId == null) return
    // The amount goes out twice: as valueMicros converted to Int, and as a decimal string in whole
    // units (2500 micros gives "0.0025"). A null response info gives an empty adapter class name.
    MediationWaterfall.reportAdRevenue(
        provider, unitId, type, adValue.currencyCode, adValue.valueMicros.toInt(),
        (adValue.valueMicros / 1000000.0).toString(), adValue.precisionType.toString(),
        info?.mediationAdapterClassName ?: ""
    )
}

class InterstitialPaidListener(
    private val flag: TimedFlag,
    private val provider: AdMobAdProvider,
    private val ad: InterstitialAd,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) =
        reportPaid(flag, provider, provider.interstitialAdId, AdType2.INTER, adValue, ad.responseInfo)
}

class RewardedPaidListener(
    private val flag: TimedFlag,
    private val provider: AdMobAdProvider,
    private val ad: RewardedAd,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) =
        reportPaid(flag, provider, provider.rewardedAdId, AdType2.REWARDED, adValue, ad.responseInfo)
}

class NativePaidListener(
    private val flag: TimedFlag,
    private val provider: AdMobAdProvider,
) : OnPaidEventListener {
    /**
     * provider.nativeAd is read when the event fires, so the response info is that of whichever
     * native ad the provider holds at that moment.
     */
    override fun onPaidEvent(adValue: AdValue) =
        reportPaid(flag, provider, provider.nativeAdId, AdType2.NATIVE, adValue, provider.nativeAd?.responseInfo)
}
