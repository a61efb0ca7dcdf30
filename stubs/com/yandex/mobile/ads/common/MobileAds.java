// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no reachable
// registry serves. Only the members the app calls; no ad network is contacted: every load answers
// AdRequestError CODE_NO_FILL on the main thread, so no ad is ever held or shown.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void enableDebugErrorIndicator(boolean enabled) {}

    /** Nothing to start in this stand-in: reports completion on the main thread. */
    public static void initialize(Context context, InitializationListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }
}
