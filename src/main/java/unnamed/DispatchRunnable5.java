/*
 * Runs one of two deferred calls, chosen by kind. Kind 0 passes arg as a WeakReference to the
 * static m8.b together with the target. Any other kind passes arg as an Exception to the target's
 * d method, so the target must be a wl.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class DispatchRunnable5 implements Runnable {

    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public final Object arg;

    public DispatchRunnable5(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 0:
                com.applovin.impl.m8.b((com.applovin.impl.m8) target, (WeakReference) arg);
                return;
            default:
                ((yads.wl) target).d((Exception) arg);
                return;
        }
    }
}
