/*
 * Wraps a platform DisplayCutout in a value object whose equality, hash and text form all delegate
 * to the wrapped cutout. It also groups static forwarders to the cutout's safe-inset and
 * waterfall-inset getters.
 */
package unnamed;

import android.graphics.Insets;
import android.view.DisplayCutout;

public final class DisplayCutoutCompat {
    public final DisplayCutout a;

    public DisplayCutoutCompat(DisplayCutout displayCutout) {
        this.a = displayCutout;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o != null) {
            Class cls = o.getClass();
            // The classes must match exactly, so an instance of a subclass never equals a
            // DisplayCutoutCompat. The wrapped cutout must be non-null, or this method and
            // hashCode throw.
            if (DisplayCutoutCompat.class == cls) {
                DisplayCutoutCompat other = (DisplayCutoutCompat) o;
                return this.a.equals(other.a);
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.a + "}";
    }

    public static final class a {
        public static int getSafeInsetBottom(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetBottom();
        }

        public static int getSafeInsetLeft(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetLeft();
        }

        public static int getSafeInsetRight(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetRight();
        }

        public static int getSafeInsetTop(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetTop();
        }
    }

    /**
     * DisplayCutout.getWaterfallInsets exists only from API level 30, so callers must check the
     * SDK level before calling through here.
     */
    public static final class b {
        public static Insets getWaterfallInsets(DisplayCutout displayCutout) {
            return displayCutout.getWaterfallInsets();
        }
    }
}
