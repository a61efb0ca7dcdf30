// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which no reachable
// registry serves. Only the members the app calls; no ad network is contacted: every load fails
// with ERROR_CODE_NO_FILL, so no ad is ever held or shown.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";

    AdRequest() {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }

    /** What every load in this stand-in answers: no ad network, no fill. */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: no ad network in this build", DOMAIN);
    }
}
