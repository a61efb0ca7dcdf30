/*
 * Keeps a vertical offset on a CoordinatorLayout child across layout passes. Each layout lays out
 * the child, then records its top and left in a ViewOffsetHelper created on first use. It
 * re-applies the helper's stored offsets, then applies a nonzero pendingOffset once.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper viewOffsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {}

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V view, int layoutDirection) {
        layoutChild(parent, view, layoutDirection);
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(view);
        }
        // Remember the laid-out position, then re-apply the current offsets.
        ViewOffsetHelper helper = viewOffsetHelper;
        View child = helper.view;
        helper.layoutTop = child.getTop();
        helper.layoutLeft = child.getLeft();
        viewOffsetHelper.updateOffsets();
        // Zero stands for nothing pending, so a pending offset of exactly 0 is never applied here.
        // The field is reset afterwards, so later layouts keep the helper's offset.
        if (pendingOffset != 0) {
            ViewOffsetHelper current = viewOffsetHelper;
            if (current.offsetTop != pendingOffset) {
                current.offsetTop = pendingOffset;
                current.updateOffsets();
            }
            pendingOffset = 0;
        }
        return true;
    }

    /**
     * Subclasses can override this to place the child differently; this one hands layout to the
     * parent.
     */
    public void layoutChild(@NonNull CoordinatorLayout parent, @NonNull V view, int layoutDirection) {
        parent.q(layoutDirection, view);
    }

    public final int getTopAndBottomOffset() {
        // Until the first layout no helper exists, so 0 is reported.
        return viewOffsetHelper != null ? viewOffsetHelper.offsetTop : 0;
    }

    public int getOffset() {
        return getTopAndBottomOffset();
    }
}
