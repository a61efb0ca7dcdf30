/*
 * Static helpers for the icon buttons of a text input layout. They resolve a stateful tint against
 * the combined drawable states of the layout and the button, map an integer to an ImageView scale
 * type, and set focus, click and accessibility flags to match the listeners present. A stateful
 * tint is flattened to one color for the current state, so it has to be applied again whenever
 * either state changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class TextInputIconUtils {

    public static void applyIconTint(@NonNull TextInputLayout textInputLayout, @NonNull CheckableImageButton iconView, ColorStateList iconTintList, PorterDuff.Mode iconTintMode) {
        Drawable icon = iconView.getDrawable();
        if (icon != null) {
            // mutate gives this drawable its own state, so the tint set below does not change
            // other drawables loaded from the same resource.
            icon = icon.mutate();
            // A null or stateless list is applied as it is, and a null list clears any tint.
            if (iconTintList == null || !iconTintList.isStateful()) {
                icon.setTintList(iconTintList);
            } else {
                int[] layoutState = textInputLayout.getDrawableState();
                int[] buttonState = iconView.getDrawableState();
                int layoutStateSize = layoutState.length;
                // The layout's states come first and the button's after them. With 3 layout states
                // and 2 button states the merged array has 5 entries, with the button's at indices
                // 3 and 4.
                int[] combinedState = Arrays.copyOf(layoutState, layoutStateSize + buttonState.length);
                System.arraycopy(buttonState, 0, combinedState, layoutStateSize, buttonState.length);
                // The color is resolved once for the merged state, falling back to the list's
                // default color.
                icon.setTintList(ColorStateList.valueOf(iconTintList.getColorForState(combinedState, iconTintList.getDefaultColor())));
            }
            if (iconTintMode != null) {
                icon.setTintMode(iconTintMode);
            }
        }
        // mutate may return the same object, and then the view keeps its drawable. A null icon
        // also matches, so nothing is set.
        if (iconView.getDrawable() != icon) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * Values 0 to 6 follow the listed order. 4 and any value outside 0 to 6 give CENTER.
     */
    public static ImageView.ScaleType toScaleType(int scaleTypeIndex) {
        switch (scaleTypeIndex) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 4:
            default:
                return ImageView.ScaleType.CENTER;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
        }
    }

    public static void applyStatefulIconTint(@NonNull TextInputLayout parentTextInputLayout, @NonNull CheckableImageButton endIconImageButton, ColorStateList iconColor) {
        Drawable endIconDrawable = endIconImageButton.getDrawable();
        // Does nothing unless the button has a drawable and the color list is stateful. Stateless
        // colors are left to the caller.
        if (endIconImageButton.getDrawable() != null && iconColor != null && iconColor.isStateful()) {
            int[] drawableState = parentTextInputLayout.getDrawableState();
            int[] endIconState = endIconImageButton.getDrawableState();
            int drawableStateLength = drawableState.length;
            int[] newDrawableState = Arrays.copyOf(drawableState, drawableState.length + endIconState.length);
            System.arraycopy(endIconState, 0, newDrawableState, drawableStateLength, endIconState.length);
            int defaultIconColor = iconColor.getColorForState(newDrawableState, iconColor.getDefaultColor());
            Drawable wrappedDrawable = endIconDrawable.mutate();
            // Unlike applyIconTint, this sets the drawable back on the button every time and
            // applies no tint mode.
            wrappedDrawable.setTintList(ColorStateList.valueOf(defaultIconColor));
            endIconImageButton.setImageDrawable(wrappedDrawable);
        }
    }

    public static void applyClickableState(@NonNull CheckableImageButton iconView, @Nullable View.OnLongClickListener onLongClickListener) {
        WeakHashMap weakHashMap = ViewTagHolder.transitionNames;
        boolean onClick = iconView.hasOnClickListeners();
        boolean longClickable = onLongClickListener != null;
        // Focus follows either listener, but clicking and pressing follow only a click listener.
        // So an icon with only a long-click listener is focusable and long-clickable but not
        // clickable.
        boolean hasIconClickListener = onClick || longClickable;
        iconView.setFocusable(hasIconClickListener);
        iconView.setClickable(onClick);
        iconView.setPressable(onClick);
        iconView.setLongClickable(longClickable);
        // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and IMPORTANT_FOR_ACCESSIBILITY_NO, so
        // an icon with no listener is hidden from accessibility services.
        iconView.setImportantForAccessibility(hasIconClickListener ? 1 : 2);
    }
}
