package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class ViewAlphaCompat {
    public static final class Api29 {

        public static float getTransitionAlpha(View view) {
            return view.getTransitionAlpha();
        }

        public static void setTransitionAlpha(View view, float transitionAlpha) {
            view.setTransitionAlpha(transitionAlpha);
        }
    }

    public static Field transitionAlphaField;
    public static boolean fieldLookupFailed;
    public static boolean supportsTransitionAlpha = true;

    /**
     * Alternative to {@link View#getAlpha()} which takes transitionAlpha into account where
     * supported.
     *
     * @param view The view to get the alpha from.
     */
    @SuppressLint("NewApi")
    public float getAlpha(@NonNull View view) {
        if (supportsTransitionAlpha) {
            try {
                return Api29.getTransitionAlpha(view);
            } catch (NoSuchMethodError e) {
                supportsTransitionAlpha = false;
            }
        }

        return view.getAlpha();
    }

    /**
     * Alternative to {@link View#setAlpha(float)} which takes transitionAlpha into account where
     * supported.
     *
     * @param view The view to set the alpha on.
     * @param alpha The alpha to be set.
     */
    @SuppressLint("NewApi")
    public void setAlpha(@NonNull View view, float alpha) {
        if (supportsTransitionAlpha) {
            try {
                Api29.setTransitionAlpha(view, alpha);
                return;
            } catch (NoSuchMethodError e) {
                supportsTransitionAlpha = false;
            }
        }

        view.setAlpha(alpha);
    }
}
