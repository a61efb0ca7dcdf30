package unnamed;

import android.os.Looper;

/**
 * MainThreadChecker helps confirm the code is being run on the main thread
 */
public final class MainThreadChecker {

    /**
     * True only when called on the thread owned by the main Looper.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
