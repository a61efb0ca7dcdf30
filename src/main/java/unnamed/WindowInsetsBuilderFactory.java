/*
 * Returns a new, empty platform WindowInsets.Builder on each call; that class needs API level 29
 * or higher.
 */
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsBuilderFactory {
    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }
}
