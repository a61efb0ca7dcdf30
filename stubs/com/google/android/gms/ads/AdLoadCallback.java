// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which no reachable
// registry serves. Only the members the app calls; no ad network is contacted: every load fails
// with ERROR_CODE_NO_FILL, so no ad is ever held or shown.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}

    /** Delivers the no-fill answer on the main thread, as the SDK calls back there. */
    public static void failLater(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }

    public final void deliverNoFill() {
        failLater(() -> onAdFailedToLoad(AdRequest.noFill()));
    }
}
