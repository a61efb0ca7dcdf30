package unnamed

import com.google.android.gms.ads.nativead.NativeAd

/** Stores the AdMob native ad of a request that is still active; a late one is destroyed. */
class NativeAdLoadedListener(
    private val flag: TimedFlag,
    private val provider: AdMobAdProvider,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        if (flag.active) {
            provider.nativeAd = nativeAd
        } else {
            nativeAd.destroy()
        }
    }
}
