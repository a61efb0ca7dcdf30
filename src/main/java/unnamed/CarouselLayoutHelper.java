/*
 * Supplies horizontal-axis geometry to a Material carousel layout manager: the container edges,
 * how a child is placed and shifted along x, and how mask rectangles are kept against bounds.
 * Vertically each child starts at the top padding. Horizontally the start and end edges swap
 * between 0 and the width depending on the manager's s().
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutHelper extends CarouselAxisHelper {

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutHelper(CarouselLayoutManager layoutManager) {
        super(0);
        this.layoutManager = layoutManager;
    }

    @Override
    public final void clampToBounds(RectF rect, RectF childRect, RectF boundsRect) {
        // A child straddling the left bound is shifted right by the overhang in both rectangles;
        // with bounds 0..100 and a child at -20..50, child.left moves to 0.
        if (childRect.left < boundsRect.left && childRect.right > boundsRect.left) {
            float shift = boundsRect.left - childRect.left;
            rect.left += shift;
            childRect.left += shift;
        }

        // A child straddling the right bound has both right edges pulled in by the overflow, never
        // past their own left edges.
        if (childRect.right > boundsRect.right && childRect.left < boundsRect.right) {
            float overflow = childRect.right - boundsRect.right;
            rect.right = Math.max(rect.right - overflow, rect.left);
            childRect.right = Math.max(childRect.right - overflow, childRect.left);
        }
    }

    @Override
    public final float getHorizontalMargins(RecyclerView.LayoutParams layoutParams) {
        return (float) (layoutParams.rightMargin + layoutParams.leftMargin);
    }

    @Override
    public final RectF createRect(float bottom, float right, float position, float inset) {
        // Spans x from inset to right minus inset and y from 0 to bottom; position does not affect
        // the result.
        return new RectF(inset, 0.0F, right - inset, bottom);
    }

    @Override
    public final int getBottomEdge() {
        RecyclerView.LayoutManager manager = this.layoutManager;
        int height = manager.getHeight();
        int paddingBottom = manager.getPaddingBottom();
        return height - paddingBottom;
    }

    @Override
    public final int getEndEdge() {
        CarouselLayoutManager manager;
        return (manager = this.layoutManager).s() ? 0 : manager.getWidth();
    }

    @Override
    public final int getLeftEdge() {
        return 0;
    }

    @Override
    public final int getRightEdge() {
        return this.layoutManager.getWidth();
    }

    @Override
    public final int getStartEdge() {
        CarouselLayoutManager manager;
        return (manager = this.layoutManager).s() ? manager.getWidth() : 0;
    }

    @Override
    public final int getTopEdge() {
        int paddingTop = this.layoutManager.getPaddingTop();
        return paddingTop;
    }

    @Override
    public final void layoutChild(int left, int right, View child) {
        CarouselLayoutManager manager = this.layoutManager;
        int paddingTop = manager.getPaddingTop();
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        int measuredHeight = manager.getDecoratedMeasuredHeight(child);
        // The bottom is paddingTop plus the decorated measured height plus both vertical margins,
        // so the margin box hangs down from the top padding.
        manager.layoutDecoratedWithMargins(child, left, paddingTop, right,
                measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin + paddingTop);
    }

    @Override
    public final void moveOutsideBounds(RectF rect, RectF childRect, RectF boundsRect) {
        // A child wholly left of the bounds gets rect.right = floor(right) - 1, so 10.4 becomes 9,
        // and left is clamped so the rectangle never inverts; the right-side case mirrors this
        // with ceil(left) + 1.
        if (childRect.right <= boundsRect.left) {
            rect.right = (float) Math.floor(rect.right) - 1.0F;
            rect.left = Math.min(rect.left, rect.right);
        }

        if (childRect.left >= boundsRect.right) {
            rect.left = (float) Math.ceil(rect.left) + 1.0F;
            rect.right = Math.max(rect.left, rect.right);
        }
    }

    @Override
    public final void offsetChild(View child, Rect bounds, float offset, float target) {
        // Moves the child by target minus its current offset left, truncated: left 10, offset 5
        // and target 40.7 give a move of 25.
        int delta = (int) (target - (bounds.left + offset));
        child.offsetLeftAndRight(delta);
    }
}
