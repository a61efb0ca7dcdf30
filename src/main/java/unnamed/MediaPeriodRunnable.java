/*
 * Runnable that replays one captured call. It reads the index and the media period id from info,
 * then calls source with them together with the stored callback and dispatcher. Capturing the
 * arguments lets the call run later, on whatever thread executes the runnable.
 */
package unnamed;

public final class MediaPeriodRunnable implements Runnable {
    public final com.google.android.exoplayer2.source.i.a info;
    public final com.google.android.exoplayer2.source.i source;
    public final ExecutorCallback callback;
    public final EventDispatcher position;

    public MediaPeriodRunnable(com.google.android.exoplayer2.source.i.a info, com.google.android.exoplayer2.source.i source, ExecutorCallback executorCallback, EventDispatcher eventDispatcher) {
        this.info = info;
        this.source = source;
        this.callback = executorCallback;
        this.position = eventDispatcher;
    }

    @Override
    public final void run() {
        com.google.android.exoplayer2.source.i.a info = this.info;
        int index = info.a;
        com.google.android.exoplayer2.source.h.b periodId = info.b;
        this.source.i(index, periodId, this.callback, this.position);
    }
}
