/*
 * Sets the player name on a playback metrics builder and returns that builder for chaining.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class MetricsBuilderHelper {
    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }
}
