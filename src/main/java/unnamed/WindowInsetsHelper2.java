/*
 * Sets the given system-bar appearance bits, passing 24 as the mask of bits the call may change.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper2 {
    public static void applyAppearance(WindowInsetsController windowInsetsController, int appearance) {
        windowInsetsController.setSystemBarsAppearance(appearance, 24);
    }
}
