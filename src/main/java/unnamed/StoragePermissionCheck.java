/*
 * Reports whether storage access is granted for an Activity when kind is 0, returning the answer
 * as a Boolean; any other kind returns false without checking.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import androidx.core.content.ContextCompat;

public final class StoragePermissionCheck implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public StoragePermissionCheck(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                z = checkStoragePermission((Activity) obj);
                break;
        }
        return z;
    }

    private static final boolean checkStoragePermission(Activity activity) {
        boolean isExternalStorageManager;
        Context applicationContext = activity.getApplicationContext();
        // From API 30 the all-files access check replaces the runtime permissions; below it both
        // READ and WRITE must be granted (0 is PERMISSION_GRANTED), so read granted with write
        // denied gives false.
        if (Build.VERSION.SDK_INT >= 30) {
            isExternalStorageManager = Environment.isExternalStorageManager();
        } else {
            int readPermission = ContextCompat.checkSelfPermission(applicationContext, "android.permission.READ_EXTERNAL_STORAGE");
            int writePermission = ContextCompat.checkSelfPermission(applicationContext, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (readPermission == 0 && writePermission == 0) {
                isExternalStorageManager = true;
            } else {
                isExternalStorageManager = false;
            }
        }
        return isExternalStorageManager;
    }
}
