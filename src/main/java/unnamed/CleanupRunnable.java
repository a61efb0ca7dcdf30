/*
 * Runs one of four deferred actions on a stored target when executed, picked by the mode set at
 * construction: modes 0 to 2 pass the target to a static method, and any other mode calls b() on
 * the target.
 */
package unnamed;

import android.widget.ImageView;

import com.ironsource.Ea;

import io.appmetrica.analytics.impl.Ib;

public final class CleanupRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public CleanupRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        // The target's runtime type must match the mode, or the cast throws ClassCastException.
        switch (mode) {
            case 0:
                Ea.c((Ea) target);
                return;
            case 1:
                Ib.a((Ib) target);
                return;
            case 2:
                com.zmaticoo.sdk.base.common.util.h0.b((ImageView) target);
                return;
            default:
                ((com.zmaticoo.sdk.base.common.t1) target).b();
        }
    }
}
