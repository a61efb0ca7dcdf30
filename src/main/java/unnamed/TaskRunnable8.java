/*
 * Runnable chosen by type: 0 delivers a ResponseTask's source data to its listener under the
 * task's semaphore. Codes 1, 2 and any other hand the payload to static calls in the ironsource
 * and applovin packages.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public final class TaskRunnable8 implements Runnable {
    public final int type;
    public final Object payload;

    public TaskRunnable8(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ResponseTask task = (ResponseTask) this.payload;
                Semaphore semaphore = task.semaphore;
                ResponseListener listener = task.listener;
                // With no listener, nothing is read and the semaphore is not touched.
                if (listener == null) {
                    return;
                }
                boolean acquired = false;
                try {
                    semaphore.acquire();
                    acquired = true;
                    listener.onResponse(task.source.read());
                } catch (InterruptedException ignored) {
                } finally {
                    // The permit is released only after a successful acquire, and also when read
                    // or onResponse throws, so permits stay balanced. An interrupted acquire
                    // delivers nothing.
                    if (acquired) {
                        semaphore.release();
                    }
                }
                return;
            }
            case 1:
                com.ironsource.m6.c((com.ironsource.m6) this.payload);
                return;
            case 2:
                com.ironsource.rb.c((Class) this.payload);
                return;
            default:
                com.applovin.impl.z1.C((com.applovin.impl.z1) this.payload);
                return;
        }
    }
}
