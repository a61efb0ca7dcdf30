/*
 * Delivers a load-started event later: run passes the dispatcher's a and b fields together with
 * the stored load and media info to the listener's onLoadStarted.
 */
package unnamed;

public final class LoadStartedRunnable implements Runnable {
        public final androidx.media3.exoplayer.source.i listener;
        public final LoadInfo loadEventInfo;
        public final MediaLoadInfo mediaLoadData;
        public final androidx.media3.exoplayer.source.i.a eventDispatcher;

        public LoadStartedRunnable(androidx.media3.exoplayer.source.i.a dispatcher,
                androidx.media3.exoplayer.source.i listener, LoadInfo loadEventInfo, MediaLoadInfo mediaLoadData) {
            this.eventDispatcher = dispatcher;
            this.listener = listener;
            this.loadEventInfo = loadEventInfo;
            this.mediaLoadData = mediaLoadData;
        }

        @Override
        public final void run() {
            androidx.media3.exoplayer.source.i.a dispatcher = this.eventDispatcher;
            // Fields a and b are read when run executes, not when the runnable is built.
            this.listener.onLoadStarted(dispatcher.a, dispatcher.b, this.loadEventInfo, this.mediaLoadData);
        }
    }
