/*
 * Forwards one insets value for a type mask to a WindowInsets.Builder through its setInsets call.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsBuilderHelper {

    public static void setInsetsCompat(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }
}
