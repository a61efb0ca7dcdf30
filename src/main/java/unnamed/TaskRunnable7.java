/*
 * Runnable that performs one of two deferred calls, chosen by kind. Kind 0 hands decoder counters
 * from a player event relay to a listener reached through the relay's component listener. Any
 * other kind passes a list, together with the source, to a static helper.
 */
package unnamed;

import java.util.List;

public final class TaskRunnable7 implements Runnable {

    public final int kind;
    public final Object source;
    public final Object payload;

    public TaskRunnable7(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object source = this.source;

        switch (kind) {

            case 0: {
                PlayerEventRelay relay = (PlayerEventRelay) source;
                DecoderStats decoderStats = (DecoderStats) payload;

                // acquires and releases the counters' lock
                synchronized (decoderStats) {
                }

                // The counters are passed to the listener after the lock is released; the listener
                // is reached through the relay's component listener.
                com.google.android.exoplayer2.j.b listener = relay.componentListener;
                int sdkInt = PlaybackUtil.sdkInt;
                listener.this$0.r.b(decoderStats);
                return;
            }

            default: {
                io.appmetrica.analytics.impl.qd.a((io.appmetrica.analytics.impl.qd) source, (List) payload);
                return;
            }
        }
    }
}
