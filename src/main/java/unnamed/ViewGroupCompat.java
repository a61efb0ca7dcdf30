/*
 * Suppresses or resumes layout on a ViewGroup across API levels, through a thin nested wrapper
 * around the framework calls.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class ViewGroupCompat {
    /**
     * Shared by every call and not synchronized; after the first failure it stays false for the
     * rest of the process.
     */
    public static boolean sTryHiddenSuppressLayout = true;

    public static final class ViewGroupCompatApi {
        public static int childDrawingOrder(ViewGroup group, int i) {
            return group.getChildDrawingOrder(i);
        }

        public static void setSuppressLayout(ViewGroup group, boolean z) {
            group.suppressLayout(z);
        }
    }

    public static void setLayoutSuppressed(@NonNull ViewGroup viewGroup, boolean z) {
        // suppressLayout is public from API 29; below that the same call is attempted, and
        // NoSuchMethodError clears the flag so later calls do nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupCompatApi.setSuppressLayout(viewGroup, z);
        } else if (sTryHiddenSuppressLayout) {
            try {
                ViewGroupCompatApi.setSuppressLayout(viewGroup, z);
            } catch (NoSuchMethodError unused) {
                sTryHiddenSuppressLayout = false;
            }
        }
    }
}
