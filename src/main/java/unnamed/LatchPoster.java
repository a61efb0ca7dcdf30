/*
 * Runs on a background thread, because await blocks until the latch reaches zero before the
 * callback is posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

// Waits for the captured latch, then posts the callback to the main thread.
public final class LatchPoster implements Runnable {
    public final CountDownLatch latch;
    public final CacheViewModel callback;

    public LatchPoster(CountDownLatch latch, CacheViewModel callback) {
        this.latch = latch;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CountDownLatch latch = this.latch;
        CacheViewModel callback = this.callback;
        try {
            // Blocks until every party has counted down the latch.
            latch.await();
            new Handler(Looper.getMainLooper()).post(new CallbackRunnable(callback));
        } catch (InterruptedException e) {
            // When interrupted, the callback is never posted.
            e.printStackTrace();
        }
    }
}
