/*
 * Reports whether the given activity's app holds the usage stats app-op. It asks AppOpsManager
 * about this process's uid and the package name, and treats only mode 0 (MODE_ALLOWED) as granted.
 * The argument must be an Activity, or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

public final class UsageStatsPermissionChecker implements dq2 {
    @Override
    public final Object invoke(Object object) {
        Context context = (Activity)object;
        try {
            // keeps the checked catch clause below legal
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            Object object2 = context.getSystemService("appops");
            boolean bl = ((AppOpsManager)object2).checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName()) == 0;
            return bl;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            return false;
        }
    }
}
