/*
 * Reads the cutout's bottom safe inset and discards the value.
 */
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutHelper {
    public static void ensureBottomInset(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }
}
