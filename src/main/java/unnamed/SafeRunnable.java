/*
 * Runs a delegate Runnable and logs, instead of propagating, any RuntimeException it throws.
 */
package unnamed;

import android.util.Log;

public final class SafeRunnable implements Runnable {
    public final Runnable mDelegate;

    public SafeRunnable(final Runnable delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public final void run() {
        try {
            this.mDelegate.run();
        } catch (final RuntimeException e) {
            Log.e("ServiceConnMgrImpl", "error caused by ", e);
        }
    }
}
