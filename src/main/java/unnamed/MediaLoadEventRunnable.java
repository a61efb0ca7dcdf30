/*
 * Runnable holding four captured objects; for selector 0 it reports a canceled load to a media
 * source listener, passing the dispatcher's window index and period id with the load info and load
 * data, and other selectors do nothing.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class MediaLoadEventRunnable implements Runnable {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Argument order must match the casts in run: first the dispatcher, second the listener, third
     * the load info, fourth the load data.
     */
    public MediaLoadEventRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                MediaSourceEventListener listener = (MediaSourceEventListener) this.second;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.third;
                MediaLoadData mediaLoadData = (MediaLoadData) this.fourth;
                // The window index and period id are read from the dispatcher when the task runs,
                // not when it is built.
                listener.onLoadCanceled(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                return;
        }
    }
}
