/*
 * Passes the given string to the builder's language-region setter, despite the method name.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeHelper {
    public static void setLanguage(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguageRegion(str);
    }
}
