/*
 * Runnable that dispatches on kind: kind 0 counts a shared Countdown down by one under its lock,
 * and any other kind passes the target to the static Vd.h.
 */
package unnamed;

import com.ironsource.Vd;

public final class CountdownTask implements Runnable {
    public final int kind;
    public final Object target;

    public CountdownTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Countdown countdown = (Countdown) obj;
                synchronized (countdown.lock) {
                    if (!countdown.cancelled) {
                        long j = countdown.remaining - 1;
                        countdown.remaining = j;
                        // Reaching exactly zero completes the countdown; dropping below zero,
                        // which happens when it runs more times than the count allowed, stores an
                        // IllegalStateException as the failure instead. A cancelled countdown is
                        // left unchanged.
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // The same monitor is already held, and Java locks are reentrant,
                                // so this nested block does not block.
                                synchronized (countdown.lock) {
                                    countdown.failure = illegalStateException;
                                }
                            } else {
                                countdown.complete();
                            }
                        }
                    }
                }
                return;
            default:
                Vd.h((Vd) obj);
                return;
        }
    }
}
