/*
 * Converts a dp length to pixels using the density in the given display metrics. For example, 16
 * dp at density 2.0 gives 32 px.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionUtils {
    public static float dpToPixels(float dp, DisplayMetrics displayMetrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }
}
