/*
 * Static wrapper that sets the stream type on a playback metrics builder.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {
    public static void setStreamType(PlaybackMetrics.Builder builder, int i) {
        builder.setStreamType(i);
    }
}
