// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no reachable
// registry serves. Only the members the app calls; no ad network is contacted: every load answers
// AdRequestError CODE_NO_FILL on the main thread, so no ad is ever held or shown.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface RewardedAdEventListener {
    void onAdShown();
    void onAdFailedToShow(AdError adError);
    void onAdDismissed();
    void onAdClicked();
    void onAdImpression(ImpressionData impressionData);
    void onRewarded(Reward reward);
}
