package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helpers for getting theme attributes in the context of Material components.
 */
public final class MaterialThemeUtils {

  /**
   * Resolves a {@link TypedValue} for the given attribute, or returns {@code null} if it could not
   * be resolved. See {@link Resources.Theme#resolveAttribute(int, TypedValue, boolean)}.
   */
  @Nullable
  public static TypedValue resolveThemeAttribute(int attrRes, @NonNull Context context) {
    // resolveRefs is true, so a reference to another attribute or resource is followed to its
    // final value.
    TypedValue outValue = new TypedValue();
    boolean resolved = context.getTheme().resolveAttribute(attrRes, outValue, true);
    return resolved ? outValue : null;
  }

  /**
   * Returns a {@code boolean} for the given attribute, or the value passed in {@code
   * defaultValue} if it is not defined in the theme as a boolean.
   */
  public static boolean getThemeBoolean(
      @NonNull Context context, int index, boolean defaultValue) {
    TypedValue tv = resolveThemeAttribute(index, context);
    // Only a value stored as a boolean counts. An attribute that resolves to an integer, string or
    // reference still falls back to defaultValue.
    if ((tv != null) && (tv.type == TypedValue.TYPE_INT_BOOLEAN)) {
      return tv.data != 0;
    } else {
      return defaultValue;
    }
  }

  /**
   * Resolves a {@link TypedValue} for the given attribute. If it cannot be resolved, the error is
   * reported through {@link Errors} and {@code null} is returned.
   */
  @NonNull
  public static TypedValue getRequiredThemeValue(
      @NonNull Context context, int attrId, @NonNull String valueType) {
    TypedValue tv = resolveThemeAttribute(attrId, context);
    if (tv != null) {
      return tv;
    }
    // The message names the requesting component and the attribute's resource name.
    // getResourceName throws if attrId is not a known resource id.
    Errors.illegalArgument(
        "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
        new Object[] {valueType, context.getResources().getResourceName(attrId)});
    return null;
  }
}
