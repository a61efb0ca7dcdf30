/*
 * Turns off fallback line spacing on a TextView; setFallbackLineSpacing needs API level 28 or
 * higher.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHelper {
    public static void disableFallbackLineSpacing(TextView textView) {
        textView.setFallbackLineSpacing(false);
    }
}
