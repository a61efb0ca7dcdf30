/*
 * Static view helpers that forward to an implementation chosen once, at class load, by API level,
 * plus a TRANSITION_ALPHA property that reads and writes transition alpha through that
 * implementation.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;

public final class ViewUtils {
	public static ViewUtilsBase IMPL;
	public static final Property TRANSITION_ALPHA;

	static {
		// API 29 and later use ViewUtilsApi29; earlier versions fall back to ViewUtilsBase.
		if (Build.VERSION.SDK_INT >= 29) {
			IMPL = new ViewUtilsApi29();
		} else {
			IMPL = new ViewUtilsBase();
		}

		// Lets animators drive transition alpha as a boxed Float; set unboxes the value, so a null
		// value throws NullPointerException.
		TRANSITION_ALPHA = new Property(Float.class, "translationAlpha") {
			@Override
			public final Object get(Object target) {
				View view = (View) target;
				return ViewUtils.IMPL.getTransitionAlpha(view);
			}

			@Override
			public final void set(Object target, Object value) {
				View view = (View) target;
				float alpha = (Float) value;
				ViewUtils.IMPL.setTransitionAlpha(view, alpha);
			}
		};
		new Property(Rect.class, "clipBounds") {
			@Override
			public final Object get(Object target) {
				return ((View) target).getClipBounds();
			}

			@Override
			public final void set(Object target, Object value) {
				((View) target).setClipBounds((Rect) value);
			}
		};
	}

	public static void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
		IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
	}

	public static void setTransitionVisibility(@NonNull View view, int visibility) {
		IMPL.setTransitionVisibility(view, visibility);
	}
}
