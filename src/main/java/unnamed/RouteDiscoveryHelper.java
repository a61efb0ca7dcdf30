/*
 * Calls build on the supplied route discovery preference builder.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

public final class RouteDiscoveryHelper {
    public static void buildPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }
}
