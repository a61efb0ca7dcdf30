/*
 * Returns a list holding at most the newest exit reason for pkg, any pid.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReasonHelper {
    public static List getHistoricalExitReasons(ActivityManager manager, String pkg) {
        return manager.getHistoricalProcessExitReasons(pkg, 0, 1);
    }
}
