// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which no reachable
// registry serves. Only the members the app calls; no ad network is contacted: every load fails
// with ERROR_CODE_NO_FILL, so no ad is ever held or shown.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getDomain() { return domain; }
}
