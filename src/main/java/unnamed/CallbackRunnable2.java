/*
 * A Runnable whose kind selects an action on target. Every kind except 1 returns without doing
 * anything, so only kind 1 can release a thread awaiting the latch.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Kind 1 counts down the CountDownLatch target.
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
            case 1:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }
}
