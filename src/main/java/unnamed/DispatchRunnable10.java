/*
 * Runnable that defers one call chosen by kind. Kinds 0 and 1 pass the argument to a static helper
 * on the target's class. Every other kind calls a third static helper with the target and the
 * argument as a String.
 */
package unnamed;

import com.mbridge.msdk.config.component.wei.WeiCpt;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class DispatchRunnable10 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable10(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // The casts depend on kind, so a target or argument of the wrong type throws
        // ClassCastException only when run.
        switch (kind) {
            case 0:
                WeiCpt.g((WeiCpt) target, (com.mbridge.msdk.config.component.wei.model.a) argument);
                return;
            case 1:
                com.ironsource.hb.h((com.ironsource.hb) target, (LevelPlayAdInfo) argument);
                return;
            default:
                com.vungle.ads.internal.ui.z.a((com.vungle.ads.internal.ui.view.n) target, (String) argument);
                return;
        }
    }
}
