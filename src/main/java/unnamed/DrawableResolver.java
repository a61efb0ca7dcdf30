/*
 * Looks up a drawable by resource id through the shared DrawableManager instance, and may return
 * null when it yields none.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DrawableResolver {

    @Nullable
    public static Drawable getDrawable(int drawableResId, @NonNull Context context) {
        return DrawableManager.get().getDrawable(drawableResId, context);
    }
}
