/*
 * Contract for a playable source: duration, seeking to a position, a listener, stopping and
 * readiness.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface TimedSource {

    long getDuration();

    void seekTo(long positionUs);

    void setListener(@NonNull SourceListener listener);

    void stop();

    boolean isReady();
}
