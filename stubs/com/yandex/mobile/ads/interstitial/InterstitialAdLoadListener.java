// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no reachable
// registry serves. Only the members the app calls; no ad network is contacted: every load answers
// AdRequestError CODE_NO_FILL on the main thread, so no ad is ever held or shown.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd ad);
    void onAdFailedToLoad(AdRequestError error);
}
