/*
 * Static helpers that join strings and log at info level, plus a method that forwards a Bundle to
 * another factory.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class LogHelper implements com.zmaticoo.sdk.video.exo.k {

    /**
     * For (2, "item ", ": ", "u") the result is "item 2: u".
     */
    public static String concatWithIndex(int index, String start, String label, String uri) {
        return new StringBuilder(start).append(index).append(label).append(uri).toString();
    }

    public static void logInfo(String message, String suffix, String tag) {
        Log.i(tag, new StringBuilder(message).append(suffix).toString());
    }

    @Override
    public com.zmaticoo.sdk.video.exo.l a_6(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.source.ads.a.a(bundle);
    }
}
