/*
 * For kind 0, answers whether the app has storage access, using the all-files-access check on API
 * 30 and later and the legacy read and write permissions below that; other kinds return Unit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import androidx.core.content.ContextCompat;
import kotlin.Unit;

/**
 * kind 0 reports whether storage access is granted for the given activity.
 */
public final class StoragePermissionCheck2 implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public StoragePermissionCheck2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0 -> {
                Activity activity = (Activity)obj;
                // A null activity throws NullPointerException here.
                activity.getClass();
                boolean granted;
                Context context = activity.getApplicationContext();
                context.getClass();
                if (Build.VERSION.SDK_INT >= 30) {
                    // From API 30 only the all-files-access flag counts; the legacy permissions
                    // are not consulted.
                    granted = Environment.isExternalStorageManager();
                } else {
                    int read = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
                    int write = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // Both must equal PERMISSION_GRANTED, which is 0; either one denied gives
                    // false.
                    granted = read == 0 && write == 0;
                }
                // Returned boxed as a Boolean, so callers cast the Object result.
                return granted;
            }
        }
        return Unit.INSTANCE;
    }
}
