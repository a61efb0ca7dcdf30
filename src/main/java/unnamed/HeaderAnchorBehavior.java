/*
 * Lays out a child of a CoordinatorLayout below a header AppBarLayout, which the subclass picks in
 * findHeader from the list parent.d returns for the child. Measuring in i gives a match_parent or
 * wrap_content child the available height plus getChildHeight of the header. Unless the behavior
 * is a SearchBar.ScrollingViewBehavior, it then subtracts the header height. layoutChild places
 * the child under the header's bottom within padding, margins and horizontal insets, then applies
 * gravity. It shifts the child up by getOverlapRatio times scrollRange and records the remaining
 * gap to the header in verticalOffset. Subclasses supply findHeader and may override the ratio and
 * the child height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;

public abstract class HeaderAnchorBehavior extends ViewOffsetBehavior<View> {
    public final Rect childBounds;
    public final Rect resolvedBounds;
    public int scrollRange;
    public int verticalOffset;

    @Nullable
    public abstract AppBarLayout findHeader(ArrayList arrayList);

    public HeaderAnchorBehavior() {
        this.childBounds = new Rect();
        this.resolvedBounds = new Rect();
        this.verticalOffset = 0;
    }

    public HeaderAnchorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.childBounds = new Rect();
        this.resolvedBounds = new Rect();
        this.verticalOffset = 0;
    }

    @Override
    public final boolean i(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        WindowInsetsCompat lastWindowInsets;
        AppBarLayout findHeader;
        int childLayoutHeight = child.getLayoutParams().height;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Fixed-height children, or children with no
        // header, return false.
        if ((childLayoutHeight == -1 || childLayoutHeight == -2) && (findHeader = findHeader(parent.d(child))) != null) {
            int size = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // A zero or negative spec size falls back to the parent's current height. Otherwise a
            // header that fits system windows adds the top and bottom insets back.
            if (size <= 0) {
                size = parent.getHeight();
            } else if (findHeader.getFitsSystemWindows() && (lastWindowInsets = parent.getLastWindowInsets()) != null) {
                size += lastWindowInsets.getSystemWindowInsetBottom() + lastWindowInsets.getSystemWindowInsetTop();
            }
            // With the default getChildHeight, a size of 800 and a header of 200 give 1000. A
            // search bar behavior keeps 1000 and translates the child up by 200; other behaviors
            // get 800 and no translation.
            int childHeight = getChildHeight(findHeader) + size;
            int measuredHeight = findHeader.getMeasuredHeight();
            if (this instanceof SearchBar.ScrollingViewBehavior) {
                child.setTranslationY(-measuredHeight);
            } else {
                child.setTranslationY(0.0f);
                childHeight -= measuredHeight;
            }
            // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST, so match_parent
            // gets an exact height and wrap_content gets an upper bound.
            parent.r(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(childHeight, childLayoutHeight == -1 ? 1073741824 : Integer.MIN_VALUE));
            return true;
        }
        return false;
    }

    @Override
    public final void layoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        View findHeader = findHeader(parent.d(child));
        if (findHeader == null) {
            // With no header, the child is laid out by parent.q and the offset resets to 0.
            parent.q(layoutDirection, child);
            this.verticalOffset = 0;
            return;
        }
        CoordinatorLayout.f layoutParams = (CoordinatorLayout.f) child.getLayoutParams();
        int left = parent.getPaddingLeft() + layoutParams.leftMargin;
        int top = findHeader.getBottom() + layoutParams.topMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - layoutParams.rightMargin;
        int height = parent.getHeight();
        // The bottom is the parent height below the header's bottom, so the bounds extend past the
        // parent by the header's bottom edge.
        int bottom = findHeader.getBottom() + height - parent.getPaddingBottom() - layoutParams.bottomMargin;
        Rect rect = this.childBounds;
        rect.set(left, top, right, bottom);
        WindowInsetsCompat lastWindowInsets = parent.getLastWindowInsets();
        // Left and right insets are applied only when the parent fits system windows but the child
        // does not.
        if (lastWindowInsets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
            rect.left += lastWindowInsets.getSystemWindowInsetLeft();
            rect.right -= lastWindowInsets.getSystemWindowInsetRight();
        }
        int gravity = layoutParams.c;
        if (gravity == 0) {
            // The value from layoutParams.c is used as gravity. 8388659 is Gravity.START |
            // Gravity.TOP, which is used when no gravity is set.
            gravity = 8388659;
        }
        Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), rect, this.resolvedBounds, layoutDirection);
        // For example, a ratio of 0.5 and a scrollRange of 100 move the child up 50. The result is
        // clamped to between 0 and scrollRange, and a zero scrollRange gives no shift.
        int containerVerticalOffset = (this.scrollRange != 0 ? MathUtils.clamp((int) (getOverlapRatio(findHeader) * this.scrollRange), 0, this.scrollRange) : 0);
        Rect rect2 = this.resolvedBounds;
        child.layout(rect2.left, rect2.top - containerVerticalOffset, rect2.right, rect2.bottom - containerVerticalOffset);
        // Measured from the gravity-resolved top before the overlap shift, so the offset does not
        // include the scroll overlap.
        this.verticalOffset = this.resolvedBounds.top - findHeader.getBottom();
    }

    public float getOverlapRatio(View containerView) {
        return 1.0f;
    }

    public int getChildHeight(@NonNull View child) {
        return child.getMeasuredHeight();
    }
}
