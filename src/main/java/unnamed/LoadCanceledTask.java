/*
 * A Runnable that reports a canceled media load to the registry's event listener. It unpacks the
 * stored pair into its Integer first value and its second value, then passes them with the load
 * info and the media load.
 */
package unnamed;

import android.util.Pair;

public final class LoadCanceledTask implements Runnable {
    public final MediaSourceRegistry.ForwardingListener listener;
    public final Pair pair;
    public final LoadInfo loadInfo;
    public final MediaLoad mediaLoad;

    public LoadCanceledTask(MediaSourceRegistry.ForwardingListener listener, Pair pair, LoadInfo loadInfo, MediaLoad mediaLoad) {
        this.listener = listener;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.mediaLoad = mediaLoad;
    }

    @Override
    public final void run() {
        PlaybackAnalytics eventListener = this.listener.this$0.eventListener;
        Pair pair = this.pair;
        eventListener.onLoadCanceled((Integer) pair.first, (androidx.media3.exoplayer.source.h.b) pair.second, this.loadInfo, this.mediaLoad);
    }
}
