/*
 * A Runnable carrying two untyped payloads, where kind decides how they are read when it runs.
 * Kind 0 treats them as a listener holder and event counters and passes the counters down the
 * holder's listener. Any other kind hands them to MaxFullscreenAdImpl.b.e.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public final class MediaRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public MediaRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        // The casts happen only in run(), so payloads that do not match the kind fail with
        // ClassCastException on the thread that runs the task, not at construction.
        switch (i) {
            case 0:
                ListenerHolder holder = (ListenerHolder) obj2;
                EventCounters counters = (EventCounters) obj;
                com.google.android.exoplayer2.j.b listener = holder.listener;
                int sdkVersion = Platform.SDK_INT;
                listener.this$0.r.f(counters);
                return;
            default:
                MaxFullscreenAdImpl.b.e((MaxFullscreenAdImpl.b) obj2, (com.applovin.impl.g3) obj);
                return;
        }
    }
}
