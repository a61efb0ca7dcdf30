package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Utility class for wrapping a theme overlay (specified with {@link R.attr#materialThemeOverlay})
 * around a base context if the overlay attribute is set.
 */
public final class ThemeOverlayWrapper {

  public static final int[] THEME_ATTRS = { android.R.attr.theme, R.attr.theme };
  public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

  /**
   * Returns the result of wrapping a {@code baseContext} around a theme overlay (specified with
   * {@link R.attr#materialThemeOverlay}). If no theme overlay is set, or {@code baseContext} is
   * already wrapped with the same overlay, {@code baseContext} will be returned as-is.
   *
   * @param baseContext the context to wrap.
   * @param attrs The attributes of the XML tag that is inflating the view.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a style
   *     resource that supplies default values for the view. Can be 0 to not look for defaults.
   * @param defStyleRes A resource identifier of a style resource that supplies default values for
   *     the view, used only if defStyleAttr is 0 or can not be found in the theme. Can be 0 to not
   *     look for defaults.
   * @return {@code baseContext} as-is if no overlay is set, or a wrapped version with the theme
   *     overlay applied otherwise.
   */
  @NonNull
  public static Context wrap(
      @NonNull Context baseContext,
      @Nullable AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes) {
    TypedArray a = baseContext.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    // 0 means no overlay is set by the tag, the default style attribute or the default style.
    int themeOverlayId = a.getResourceId(0, 0);
    boolean wrapped = false;
    a.recycle();
    // Skips wrapping when the context already uses this overlay, so repeated wrapping does not
    // stack identical themes.
    if (baseContext instanceof ContextThemeWrapper &&
            ((ContextThemeWrapper) baseContext).getThemeResId() == themeOverlayId) {
      wrapped = true;
    }
    if (themeOverlayId != 0 && !wrapped) {
      ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(baseContext, themeOverlayId);

      // No default style is passed here, so only theme attributes from the tag and the current
      // theme are read.
      TypedArray ta = baseContext.obtainStyledAttributes(attrs, THEME_ATTRS);
      int themeId = ta.getResourceId(0, 0);
      int appThemeId = ta.getResourceId(1, 0);
      ta.recycle();
      // If "android:theme" is set on a view it will take precedence and be applied to the view's context its theme, overriding the
      // "theme" attribute if set.
      if (themeId == 0) {
        themeId = appThemeId;
      }

      if (themeId != 0) {
        // Applied on top of the overlay with force set, so the view's own theme overrides values
        // from the overlay.
        contextThemeWrapper.getTheme().applyStyle(themeId, true);
      }
      return contextThemeWrapper;
    }
    // Either no overlay is set or the context already carries it.
    return baseContext;
  }
}
