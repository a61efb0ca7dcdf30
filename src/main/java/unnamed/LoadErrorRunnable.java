/*
 * Passes a load error to an ExoPlayer media source when run. run reads the window index and media
 * period id from the captured i.a holder and hands them to mediaSource.o, together with the load
 * info, media load data, IOException and canceled flag.
 */
package unnamed;

import java.io.IOException;

public final class LoadErrorRunnable implements Runnable {
    public final com.google.android.exoplayer2.source.i mediaSource;
    public final com.google.android.exoplayer2.source.i.a eventListenerHolder;
    public final d44 mediaLoadData;
    public final ExecutorCallback loadEventInfo;
    public final IOException error;
    public final boolean wasCanceled;

    /**
     * The holder comes first here, while the fields list the source first, so call sites must
     * follow this order.
     */
    public LoadErrorRunnable(com.google.android.exoplayer2.source.i.a eventListenerHolder,
            com.google.android.exoplayer2.source.i mediaSource, ExecutorCallback loadEventInfo, d44 mediaLoadData,
            IOException error, boolean wasCanceled) {
        this.eventListenerHolder = eventListenerHolder;
        this.mediaSource = mediaSource;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void run() {
        com.google.android.exoplayer2.source.i.a eventListenerHolder = this.eventListenerHolder;
        // Fields a and b are read when run executes, not captured by the constructor.
        int windowIndex = eventListenerHolder.a;
        com.google.android.exoplayer2.source.h.b mediaPeriodId = eventListenerHolder.b;

        mediaSource.o(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
    }
}
