/*
 * Checks whether this process holds a permission, first through the runtime grant and then through
 * the matching app op. It returns 0 when both allow it, -1 when the grant or a package is missing,
 * and -2 when the op is refused.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.util.Objects;

public final class PermissionChecker {
    public static int checkPermission(Context context, String str) {
        int iMyPid = android.os.Process.myPid();
        int iMyUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(str, iMyPid, iMyUid) == -1) {
            return -1;
        }
        String strPermissionToOp = AppOpsManager.permissionToOp(str);
        // Permissions that have no app op are decided by the grant alone.
        if (strPermissionToOp == null) {
            return 0;
        }
        // A null package name falls back to the first package sharing this uid. When there is no
        // such package, the result is -1.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(iMyUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int iMyUid2 = android.os.Process.myUid();
        String packageName2 = context.getPackageName();
        int iCheckOpNoThrow;
        // A fallback package name can't equal a null context package name, so that case takes the
        // noteProxyOpNoThrow path.
        if (iMyUid2 == iMyUid && Objects.equals(packageName2, packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                // On API 29 and later, the op is checked for the calling uid. Only if that is
                // allowed is it checked again for this uid and the op package name. A missing
                // AppOpsManager yields 1, which is not 0 and so gives -2.
                iCheckOpNoThrow = appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(strPermissionToOp, callingUid, packageName);
                if (iCheckOpNoThrow == 0) {
                    String strA = ContextPackages.getOpPackageName(context);
                    iCheckOpNoThrow = appOpsManager != null ? appOpsManager.checkOpNoThrow(strPermissionToOp, iMyUid, strA) : 1;
                }
            } else {
                iCheckOpNoThrow = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(strPermissionToOp, packageName);
            }
        } else {
            iCheckOpNoThrow = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(strPermissionToOp, packageName);
        }
        if (iCheckOpNoThrow != 0) {
            return -2;
        }
        return 0;
    }
}
