/*
 * Wraps a Typeface in a TypefaceSpan. That constructor needs API level 28 or later.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanFactory {

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
