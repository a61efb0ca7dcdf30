/*
 * Sets the light status bar appearance on the given controller. Using the same value as the mask
 * changes only that flag and leaves other appearance bits alone.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class LightStatusBarHelper {
    public static void setLightStatusBars(WindowInsetsController controller) {
        // 8 is APPEARANCE_LIGHT_STATUS_BARS
        controller.setSystemBarsAppearance(8, 8);
    }
}
