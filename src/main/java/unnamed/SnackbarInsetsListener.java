/*
 * Applies window insets for a transient bottom bar. When the bar's anchor view is shown and has
 * margin layout params, the system window insets go through the parent's fit-system-windows
 * computation, and the anchor's top, left and right margins are set to the result. A guard view as
 * tall as the top margin is then created or resized in the parent, and its colour is taken from
 * one of two guard colours by a system UI visibility bit. The guard is shown only when it exists
 * on that path and hidden otherwise. Finally the insets are passed on, with the top inset zeroed
 * when a guard exists and the bar does not consume insets.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class SnackbarInsetsListener implements OnApplyWindowInsetsListener {
    
    public final BaseTransientBottomBar snackbar;
    
    public SnackbarInsetsListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        // The original top inset is kept so new insets are built only if top changes.
        int originalTop = insetsCompat.getSystemWindowInsetTop();
        BaseTransientBottomBar bar = snackbar;
        Context context = bar.context;
        int top = insetsCompat.getSystemWindowInsetTop();
        View anchorView = bar.anchorView;
        // 8 is View.GONE.
        int hiddenVisibility = 8;
        int showGuard;
        // Without margin params on the anchor nothing is shifted and the guard ends up hidden.
        if (anchorView != null && anchorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) bar.anchorView.getLayoutParams();
            boolean shown = bar.anchorView.isShown();
            // first tells whether a guard view exists, afterwards whether the margins changed
            int flag = 1;
            if (shown) {
                // Both rects are allocated on first use and reused on later calls.
                if (bar.insetsRect == null) {
                    bar.insetsRect = new Rect();
                    bar.tempRect = new Rect();
                }
                Rect insetsRect = bar.insetsRect;
                Rect tempRect = bar.tempRect;
                insetsRect.set(insetsCompat.getSystemWindowInsetLeft(), insetsCompat.getSystemWindowInsetTop(),
                        insetsCompat.getSystemWindowInsetRight(), insetsCompat.getSystemWindowInsetBottom());
                ViewGroup parent = bar.parent;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean checked = ViewUtils.checkedFlag;
                    ViewUtils.Impl29 impl29 = null;
                    impl29.computeFitSystemWindows(parent, insetsRect, tempRect);
                } else {
                    // The reflective lookup is attempted once, because checkedFlag is set before
                    // trying; a missing method is only logged and never looked up again.
                    if (!ViewUtils.checkedFlag) {
                        ViewUtils.checkedFlag = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            ViewUtils.computeFitSystemWindowsMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                ViewUtils.computeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = ViewUtils.computeFitSystemWindowsMethod;
                    if (method != null) {
                        try {
                            // If the call fails or the method is missing, insetsRect keeps the raw
                            // system window insets.
                            method.invoke(parent, insetsRect, tempRect);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int insetTop = insetsRect.top;
                int insetLeft = insetsRect.left;
                int insetRight = insetsRect.right;
                ViewGroup rootView = bar.parent;
                WeakHashMap<View, ViewAnimatorWrapper> weakHashMap = ViewCompat.viewAnimators;
                WindowInsetsCompat rootWindowInsets = ((ViewCompat.RootInsetsHelper) null).getRootWindowInsets(rootView);
                int rootLeft;
                // Missing root insets count as zero side insets for the guard.
                if (rootWindowInsets == null) {
                    rootLeft = 0;
                } else {
                    rootLeft = rootWindowInsets.getSystemWindowInsetLeft();
                }
                int rootRight;
                if (rootWindowInsets == null) {
                    rootRight = 0;
                } else {
                    rootRight = rootWindowInsets.getSystemWindowInsetRight();
                }
                int layoutChanged;
                // layoutChanged records whether the anchor margins were updated, so the layout
                // params are reapplied only when they change.
                if (marginLp.topMargin == insetTop && marginLp.leftMargin == insetLeft
                        && marginLp.rightMargin == insetRight) {
                    layoutChanged = 0;
                } else {
                    marginLp.topMargin = insetTop;
                    marginLp.leftMargin = insetLeft;
                    marginLp.rightMargin = insetRight;
                    layoutChanged = 1;
                }
                // A guard is created only once the top inset is positive. It starts GONE, fills
                // the parent's width (-1 is MATCH_PARENT), is as tall as the new top margin and is
                // inset by the root's side insets.
                if (insetTop > 0 && bar.guardView == null) {
                    bar.guardView = new View(context);
                    bar.guardView.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, marginLp.topMargin, 51);
                    layoutParams2.leftMargin = rootLeft;
                    layoutParams2.rightMargin = rootRight;
                    bar.parent.addView(bar.guardView, -1, layoutParams2);
                } else {
                    // An existing guard's params are reset only when its height or side margins
                    // differ from the new values.
                    View existingGuard = bar.guardView;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        int height = layoutParams3.height;
                        int topMargin = marginLp.topMargin;
                        if (height != topMargin || layoutParams3.leftMargin != rootLeft || layoutParams3.rightMargin != rootRight) {
                            layoutParams3.height = topMargin;
                            layoutParams3.leftMargin = rootLeft;
                            layoutParams3.rightMargin = rootRight;
                            bar.guardView.setLayoutParams(layoutParams3);
                        }
                    }
                }
                View view2 = bar.guardView;
                if (view2 == null) {
                    flag = 0;
                }
                // The colour is chosen only while the guard is not yet visible (0 is VISIBLE); bit
                // 8192 of the system UI visibility selects the light guard colour.
                if (flag != 0 && view2.getVisibility() != 0) {
                    View guard = bar.guardView;
                    guard.setBackgroundColor((guard.getWindowSystemUiVisibility() & 8192) != 0
                            ? context.getColor(R.color.abc_decor_view_status_guard_light)
                            : context.getColor(R.color.abc_decor_view_status_guard));
                }
                // Unless the bar consumes insets, a present guard takes the top inset, so the
                // insets passed on have top 0.
                if (!bar.consumeInsets && flag != 0) {
                    top = 0;
                }
                showGuard = flag;
                flag = layoutChanged;
            } else if (marginLp.topMargin != 0) {
                marginLp.topMargin = 0;
                showGuard = 0;
            } else {
                showGuard = 0;
                flag = 0;
            }
            if (flag != 0) {
                bar.anchorView.setLayoutParams(marginLp);
            }
        } else {
            showGuard = 0;
        }
        View guardView = bar.guardView;
        if (guardView != null) {
            // Guard visibility is set on every call, including calls where the anchor path was
            // skipped.
            guardView.setVisibility(showGuard != 0 ? 0 : hiddenVisibility);
        }
        // A new insets object is built only when top changed; for example, a top inset of 48 with
        // a guard and consumeInsets false passes on top 0 with the other sides unchanged.
        return ViewCompat.onApplyWindowInsets(view, originalTop != top
                ? insetsCompat.replaceSystemWindowInsets(insetsCompat.getSystemWindowInsetLeft(), top,
                        insetsCompat.getSystemWindowInsetRight(), insetsCompat.getSystemWindowInsetBottom())
                : insetsCompat);
    }
}
