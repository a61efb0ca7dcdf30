/*
 * A Runnable whose kind picks one of six calls on the stored target, casting the target to the
 * type that call needs. Kind 0 calls c() on exoplayer2.a0, kinds 1 to 4 pass the target to static
 * methods, and any other kind uses ironsource.v9.f.
 */
package unnamed;

import android.content.Context;

public final class KindDispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public KindDispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // The target's type must match its kind, or the cast throws ClassCastException when run is
        // called.
        switch (this.kind) {
            case 0:
                ((com.google.android.exoplayer2.a0) this.target).c();
                break;
            case 1:
                com.vungle.ads.internal.omsdk.c.a((com.vungle.ads.internal.omsdk.c) this.target);
                break;
            case 2:
                com.kwai.network.a.l4.d((Context) this.target);
                break;
            case 3:
                com.zmaticoo.sdk.flow.components.endcard.o.a((com.zmaticoo.sdk.flow.components.endcard.t) this.target);
                break;
            case 4:
                com.applovin.impl.q4.t((com.applovin.impl.q4) this.target);
                break;
            default:
                com.ironsource.v9.f((com.ironsource.v9) this.target);
        }
    }
}
