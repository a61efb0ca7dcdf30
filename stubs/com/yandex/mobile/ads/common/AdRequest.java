// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no reachable
// registry serves. Only the members the app calls; no ad network is contacted: every load answers
// AdRequestError CODE_NO_FILL on the main thread, so no ad is ever held or shown.
package com.yandex.mobile.ads.common;

public final class AdRequest {
    private final String adUnitId;

    AdRequest(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) { this.adUnitId = adUnitId; }

        public AdRequest build() { return new AdRequest(adUnitId); }
    }
}
