/*
 * Creates an empty PlaybackErrorEvent.Builder. This is a platform media metrics class available
 * from API 31.
 */
package unnamed;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorEventFactory {

    public static PlaybackErrorEvent.Builder createBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}
