package unnamed;

import com.ironsource.Ae;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.concurrent.CountDownLatch;

/**
 * kind picks the call on target. Any kind other than 0 and 1 takes the last branch, so target must
 * match that kind.
 */
public final class CallbackRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ae.i((IronSourceError) this.target);
                return;
            // Counts the latch down once. Threads waiting on it wake when its count reaches zero.
            case 1:
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                yads.xg5.a((yads.xg5) this.target);
                return;
        }
    }
}
