/*
 * Delivers a load-started event to the event listener of the registry that owns the forwarding
 * listener, with the event details captured at construction.
 */
package unnamed;

import android.util.Pair;

public final class MediaLoadStartedTask implements Runnable {
    public final MediaSourceRegistry.ForwardingListener this$inner;
    public final MediaLoadDetails val$data;
    public final LoadEventDetails val$eventData;
    public final Pair val$pair;

    public MediaLoadStartedTask(MediaSourceRegistry.ForwardingListener forwarder, Pair pair, LoadEventDetails eventDetails, MediaLoadDetails loadDetails) {
        this.this$inner = forwarder;
        this.val$pair = pair;
        this.val$eventData = eventDetails;
        this.val$data = loadDetails;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The pair's first element must be an Integer, unboxed to int, and its second an
        // androidx.media3.exoplayer.source.h.b; other types throw ClassCastException when the task
        // runs.
        this.this$inner.this$0.eventListener.onLoadStarted(((Integer) this.val$pair.first).intValue(), (androidx.media3.exoplayer.source.h.b) this.val$pair.second, this.val$eventData, this.val$data);
    }
}
