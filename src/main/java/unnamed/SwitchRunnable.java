/*
 * Runs one of four captured tasks chosen by type: a countdown step, a static call on a Vd,
 * launching a coroutine on the processor's scope, or a static v0 call on an s0 target.
 */
package unnamed;

import com.ironsource.Vd;
import com.moloco.sdk.acm.eventprocessing.l$a;

public final class SwitchRunnable implements Runnable {
    public final Object target;
    public final int type;

    public SwitchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int captureType = this.type;
        Object func = this.target;
        switch (captureType) {
            case 0:
                CountdownCompletion countdown = (CountdownCompletion) func;
                Object obj = countdown.lock;
                // The decrement and the checks happen under the countdown's lock, so concurrent
                // runs each see a distinct remaining value. A canceled countdown is left
                // untouched.
                synchronized (obj) {
                    if (!countdown.canceled) {
                        long remaining = countdown.remaining - 1;
                        countdown.remaining = remaining;
                        // From 1 the count reaches 0 and completes. From 0 it goes to -1, and an
                        // IllegalStateException is recorded as the failure, so an extra step
                        // records a failure rather than completing again.
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException ex = new IllegalStateException();
                                // This is the same lock object, and Java monitors are reentrant,
                                // so this does not block.
                                synchronized (countdown.lock) {
                                    countdown.failure = ex;
                                }
                            } else {
                                countdown.complete();
                            }
                        }
                    }
                }
                break;
            case 1:
                Vd vd = (Vd) func;
                Vd.i(vd);
                break;
            case 2:
                com.moloco.sdk.acm.eventprocessing.l processor = (com.moloco.sdk.acm.eventprocessing.l) func;
                CoroutineExtensionsKt.launch(processor.d, null, null, new l$a(processor, null), 3);
                break;
            default:
                com.zmaticoo.sdk.base.common.mraid.v2.s0 mraidTarget = (com.zmaticoo.sdk.base.common.mraid.v2.s0) func;
                com.zmaticoo.sdk.base.common.mraid.v2.v0.b(mraidTarget);
                break;
        }

    }
}
