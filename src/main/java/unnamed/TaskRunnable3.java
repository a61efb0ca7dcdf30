/*
 * When run, makes one call on the stored object, with the call chosen by kind.
 */
package unnamed;

import com.ironsource.B;

// Runs one of several deferred actions on the target, chosen by kind.
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must have the type its kind expects, or the cast throws ClassCastException;
        // any kind other than 0 or 1 takes the default branch.
        switch (kind) {
            case 0:
                final B instance = (B) target;
                B.e(instance);
                break;
            case 1:
                final com.google.android.exoplayer2.ui.d dialog = (com.google.android.exoplayer2.ui.d) target;
                dialog.n();
                break;
            default:
                com.applovin.impl.o4.a((com.applovin.impl.o4) target);
                break;
        }
    }
}
