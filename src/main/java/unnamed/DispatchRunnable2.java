/*
 * Runnable that pairs a target with an integer kind and, when run, passes the target to one of
 * three actions chosen by kind.
 */
package unnamed;

import com.ironsource.Ea;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Each case casts the target, so kind must match its type; any kind besides 0 and 1 takes
        // the default.
        switch (kind) {
            case 0:
                Ea.d((Ea) target);
                break;
            case 1:
                com.my.tracker.obfuscated.t0.d((com.my.tracker.obfuscated.t0) target);
                break;
            default:
                ((com.zmaticoo.sdk.flow.components.video.template.hybrid.w) target).d();
                break;
        }
    }
}
