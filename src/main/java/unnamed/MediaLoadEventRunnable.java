package unnamed;

public final class MediaLoadEventRunnable implements Runnable {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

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
                androidx.media3.exoplayer.source.i.a dispatcher = (androidx.media3.exoplayer.source.i.a) this.first;
                androidx.media3.exoplayer.source.i listener = (androidx.media3.exoplayer.source.i) this.second;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.third;
                MediaLoadData mediaLoadData = (MediaLoadData) this.fourth;
                listener.onLoadCanceled(dispatcher.a, dispatcher.b, loadEventInfo, mediaLoadData);
                return;
            default:
                ((yads.a83) this.first).a((yads.b83) this.second, (yads.m03) this.third, (yads.h73) this.fourth);
                return;
        }
    }
}
