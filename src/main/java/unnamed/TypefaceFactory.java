/*
 * Builds a non-italic typeface from the default family, passing fontStyle as the weight, such as
 * 700 for bold.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceFactory {
    public static Typeface createTypeface(int fontStyle) {
        return Typeface.create(Typeface.DEFAULT, fontStyle, false);
    }
}
