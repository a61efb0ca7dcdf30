/*
 * Opts the given view out of automatic force-dark rendering, a View method available from API 29.
 */
package unnamed;

import android.view.View;

public final class ForceDarkHelper {
    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
