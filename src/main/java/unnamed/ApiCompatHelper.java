/*
 * Static wrappers for two Android platform calls: detecting a blocked foreground service start and
 * setting a track-change event's audio sample rate.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.metrics.TrackChangeEvent;

public final class ApiCompatHelper {
    public static boolean isForegroundStartNotAllowed(Exception exc) {
        return exc instanceof ForegroundServiceStartNotAllowedException;
    }

    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int i) {
        builder.setAudioSampleRate(i);
    }
}
