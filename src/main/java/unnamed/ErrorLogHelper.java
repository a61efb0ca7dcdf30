/*
 * Writes prefix followed by text as one error-level log message under the given tag.
 */
package unnamed;

import android.util.Log;

public final class ErrorLogHelper {
    public static void logError(final String prefix, final String text, final String tag) {
        Log.e(tag, new StringBuilder(prefix).append(text).toString());
    }
}
