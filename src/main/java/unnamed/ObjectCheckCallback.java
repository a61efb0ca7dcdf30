/*
 * Event that only casts each AnalyticsListener and calls getClass on it, so a null listener throws
 * NullPointerException.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class ObjectCheckCallback implements ListenerSet.Event {

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
