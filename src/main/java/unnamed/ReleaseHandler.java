/*
 * Implements three unrelated callback interfaces with small, stateless bodies. It reports a player
 * release timeout to a listener, passes a Crashlytics report to
 * DataTransportCrashlyticsReportSender.a, and tests a Long through yads.ml1.a.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

public final class ReleaseHandler implements Transformer, PlayerListenerSet.Event, yads.z95 {
    @Override
    public void invoke(Object input) {
        com.google.android.exoplayer2.v.c listener = (com.google.android.exoplayer2.v.c) input;
        ExoTimeoutException exoTimeoutException = new ExoTimeoutException("Player release timed out.");
        // The listener gets an ExoPlaybackException of type 2 (TYPE_UNEXPECTED) with error code
        // 1003 (ERROR_CODE_TIMEOUT), wrapping the timeout.
        listener.a(new ExoPlaybackException(2, exoTimeoutException, 1003));
    }

    /**
     * Always throws; it never returns normally.
     */
    public static void failWithNullPointer(String str) {
        throw new NullPointerException(str);
    }

    @Override
    public Object apply(Object input) {
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) input);
    }

    @Override
    public boolean a_5(Object input) {
        return yads.ml1.a(((Long) input).longValue());
    }
}
