package unnamed;

import android.util.Pair;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;

// Runnable that performs one of three captured two-argument calls, picked by kind:
//   kind 0: reports a released DRM session for the (index, period id) pair,
//   kind 1: reports a successful ad load for the given placement,
//   any other kind: hands the second value to yads.wl3.
public final class DispatchRunnable12 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable12(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ForwardingSourceHost.ForwardingListener listener = (ForwardingSourceHost.ForwardingListener) this.first;
                Pair pair = (Pair) this.second;
                // The pair order matters: first is the Integer index, second the period id;
                // swapping them throws ClassCastException.
                listener.parent.drmEventDispatcher.onDrmSessionReleased((Integer) pair.first,
                        (androidx.media3.exoplayer.source.h.b) pair.second);
                return;
            case 1:
                ((MolocoUnityLoadCallback) this.first).onAdLoadSuccess((String) this.second);
                return;
            default:
                // Any kind above 1 also lands here, so an unexpected kind reaches yads.wl3 with
                // both casts applied.
                yads.wl3.a((yads.wl3) this.first, (yads.i5) this.second);
                return;
        }
    }
}
