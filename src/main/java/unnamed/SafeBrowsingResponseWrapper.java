/*
 * Compat safe-browsing response with slots for both the framework response and the support-library
 * boundary interface.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;

public final class SafeBrowsingResponseWrapper extends SafeBrowsingResponseCompat {
    public SafeBrowsingResponseBoundaryInterface compatResponse;
    public SafeBrowsingResponse nativeResponse;
}
