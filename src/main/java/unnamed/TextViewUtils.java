/*
 * Turns on fallback line spacing for a TextView; the call needs API level 28 or later.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewUtils {
    public static void enableFallbackLineSpacing(TextView textView) {
        textView.setFallbackLineSpacing(true);
    }
}
