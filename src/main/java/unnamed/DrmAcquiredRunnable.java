/*
 * Delivers a DRM session acquired notification to a listener, taking the window index and media
 * period id from a captured event source.
 */
package unnamed;

public final class DrmAcquiredRunnable implements Runnable {
    public final androidx.media3.exoplayer.drm.a.a_2 eventSource;
    public final androidx.media3.exoplayer.drm.a listener;
    public final int state;

    public DrmAcquiredRunnable(androidx.media3.exoplayer.drm.a.a_2 eventSource, androidx.media3.exoplayer.drm.a listener, int state) {
        this.eventSource = eventSource;
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final void run() {
        androidx.media3.exoplayer.drm.a.a_2 source = this.eventSource;
        int windowIndex = source.a;
        androidx.media3.exoplayer.source.h.b mediaPeriodId = source.b;
        androidx.media3.exoplayer.drm.a target = this.listener;
        // The listener receives both overloads in this order, the second one adding the captured
        // state.
        target.onDrmSessionAcquired(windowIndex, mediaPeriodId);
        target.onDrmSessionAcquired(windowIndex, mediaPeriodId, this.state);
    }
}
