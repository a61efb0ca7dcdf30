/*
 * Returns every recorded process exit reason of the calling app. A null package, pid 0 and limit 0
 * turn off all filtering.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;

public final class ExitReasonHelper {

    public static List getExitReasons(ActivityManager am) {
        List rawReasons = am.getHistoricalProcessExitReasons(null, 0, 0);
        return rawReasons;
    }
}
