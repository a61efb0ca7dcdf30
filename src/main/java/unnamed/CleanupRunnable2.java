/*
 * Runnable that calls a zmaticoo SDK static routine when run.
 */
package unnamed;

public final class CleanupRunnable2 implements Runnable {
    @Override
    public final void run() {
        com.zmaticoo.sdk.base.common.p.b();
    }
}
