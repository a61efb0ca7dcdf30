/*
 * Writes a media duration in milliseconds into a playback metrics builder; nothing is returned.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class MetricsDurationSetter {
    public static void setMediaDuration(PlaybackMetrics.Builder builder, long durationMs) {
        builder.setMediaDurationMillis(durationMs);
    }
}
