/*
 * Sets a track change event builder's language region to the given string.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeHelper2 {
    public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }
}
