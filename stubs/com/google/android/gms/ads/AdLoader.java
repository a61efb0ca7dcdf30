// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which no reachable
// registry serves. Only the members the app calls; no ad network is contacted: every load fails
// with ERROR_CODE_NO_FILL, so no ad is ever held or shown.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener l = adListener;
        if (l != null) AdLoadCallback.failLater(() -> l.onAdFailedToLoad(AdRequest.noFill()));
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }
        public Builder withAdListener(AdListener listener) { this.adListener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(adListener); }
    }
}
