/*
 * Static wrappers over the window insets API for reading one rounded corner and clearing system
 * bar appearance bits.
 */
package unnamed;

import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        // A zero appearance with a nonzero mask clears just the masked bits and leaves the rest
        // unchanged.
        controller.setSystemBarsAppearance(0, 8);
    }
}
