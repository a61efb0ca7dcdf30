/*
 * String helpers: formatPair(3, "x") gives "3x", while logWarning puts the count after the
 * message, as in "retries3".
 */
package unnamed;

import android.util.Log;

public final class LogUtils {
    public static String formatPair(int count, String str) {
        return count + str;
    }

    public static void logWarning(int count, String str, String tag) {
        Log.w(tag, new StringBuilder(str).append(count).toString());
    }
}
