/*
 * Carries a kind and two payloads and, when run, passes them to one of four static calls. Kind 0
 * calls Va.m, kind 1 calls q.a, kind 2 calls s.b with a String, and any other value calls
 * yads.xv2.a with an Activity. Casts happen at run time, so a mismatched pair fails on the
 * executing thread.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.Va;
import com.unity3d.mediation.LevelPlayAdError;

import io.appmetrica.analytics.idsync.impl.G;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                // Unlike the other kinds, here first holds the error and second the Va instance,
                // and the call receives them as (second, first).
                LevelPlayAdError it = (LevelPlayAdError) obj2;
                Va va = (Va) obj;
                Va.m(va, it);
                return;
            case 1:
                io.appmetrica.analytics.idsync.impl.q.a((io.appmetrica.analytics.idsync.impl.q) obj2, (G) obj);
                return;
            case 2:
                com.ironsource.sdk.controller.v.s.b((com.ironsource.sdk.controller.v.s) obj2, (String) obj);
                return;
            default:
                yads.xv2.a((yads.xv2) obj2, (Activity) obj);
                return;
        }
    }
}
