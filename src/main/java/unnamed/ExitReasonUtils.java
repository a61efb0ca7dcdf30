/*
 * Returns at most the single most recent exit record, for any pid, of the package named by the
 * argument.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;

public final class ExitReasonUtils {

    public static List queryExitReasons(ActivityManager am, String processName) {
        return am.getHistoricalProcessExitReasons(processName, 0, 1);
    }
}
