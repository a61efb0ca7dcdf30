// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no reachable
// registry serves. Only the members the app calls; no ad network is contacted: every load answers
// AdRequestError CODE_NO_FILL on the main thread, so no ad is ever held or shown.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    public static final int CODE_NO_FILL = 4;
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() { return code; }
    public String getDescription() { return description; }

    /** Posts the no-fill answer to the main thread, where the SDK calls its listeners. */
    public static void postNoFill(java.util.function.Consumer<AdRequestError> listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
            listener.accept(new AdRequestError(CODE_NO_FILL, "No fill: no ad network in this build")));
    }
}
