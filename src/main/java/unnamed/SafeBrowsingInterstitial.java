/*
 * Answers a Safe Browsing hit by showing the warning interstitial, reporting allowed.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingInterstitial {
    public static void showInterstitial(SafeBrowsingResponse response) {
        response.showInterstitial(true);
    }
}
