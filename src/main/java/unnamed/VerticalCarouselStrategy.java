/*
 * Vertical-axis CarouselAxis for a CarouselLayoutManager. Items sit at the left padding and are
 * placed by top and bottom, sizes come from the manager's height and vertical margins, and mask
 * rectangles are trimmed or pushed along the y axis when they cross the bounds of another
 * rectangle.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalCarouselStrategy extends CarouselAxis {
    public final CarouselLayoutManager manager;

    public VerticalCarouselStrategy(CarouselLayoutManager carouselLayoutManager) {
        super(1);
        this.manager = carouselLayoutManager;
    }

    @Override
    public final void adjustMasks(RectF rectF, RectF rectF2, RectF rectF3) {
        float f = rectF2.top;
        float f2 = rectF3.top;
        // When rectF2 straddles rectF3.top, rectF.top and rectF3.top both move down by rectF3.top
        // - rectF2.top: with rectF2 spanning 10 to 50 and rectF3.top at 20, both move by 10, so
        // rectF3.top becomes 30.
        if (f < f2 && rectF2.bottom > f2) {
            float f3 = f2 - f;
            rectF.top += f3;
            rectF3.top += f3;
        }
        float f4 = rectF2.bottom;
        float f5 = rectF3.bottom;
        // When rectF2 straddles rectF3.bottom, rectF.bottom and rectF2.bottom shrink by the
        // overhang but never above their own tops: rectF2 spanning 60 to 120 against rectF3.bottom
        // at 100 ends at 100.
        if (f4 > f5 && rectF2.top < f5) {
            float f6 = f4 - f5;
            rectF.bottom = Math.max(rectF.bottom - f6, rectF.top);
            rectF2.bottom = Math.max(rectF2.bottom - f6, rectF2.top);
        }
    }

    @Override
    public final float getMarginSize(RecyclerView.p layoutParams) {
        // Only top and bottom margins count, the extent along the vertical axis.
        return (float) (layoutParams.topMargin + layoutParams.bottomMargin);
    }

    @Override
    public final RectF createRect(float f, float f2, float f3, float f4) {
        // Left is 0, right f2, top f3 and bottom f - f3: createRect(500, 300, 40, any) gives (0,
        // 40, 300, 460).
        return new RectF(0.0f, f3, f2, f - f3);
    }

    @Override
    public final int getContainerSize() {
        return this.manager.getHeight();
    }

    @Override
    public final int getParentSize() {
        return this.manager.getHeight();
    }

    @Override
    public final int getStartPadding() {
        return this.manager.getPaddingLeft();
    }

    @Override
    public final int getEndPadding() {
        // Returns the right content edge as a coordinate, not a padding width: width 400 with
        // paddingRight 16 gives 384.
        return this.manager.getWidth() - this.manager.getPaddingRight();
    }

    @Override
    public final int getStartAnchor() {
        return 0;
    }

    @Override
    public final int getEndAnchor() {
        return 0;
    }

    @Override
    public final void layoutItem(int top, int bottom, View view) {
        CarouselLayoutManager carouselLayoutManager = this.manager;
        int paddingLeft = carouselLayoutManager.getPaddingLeft();
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.p) view.getLayoutParams();
        // layoutDecoratedWithMargins takes bounds that include margins, so the right edge adds
        // both horizontal margins to the decorated width: paddingLeft 16, width 200, margins 8 and
        // 8 give 232. Top and bottom come from the caller unchanged.
        carouselLayoutManager.layoutDecoratedWithMargins(view, paddingLeft, top,
                carouselLayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin + paddingLeft,
                bottom);
    }

    @Override
    public final void adjustCarouselMasks(RectF rectF, RectF rectF2, RectF rectF3) {
        // When rectF2 ends above rectF3, rectF.bottom is floored and pulled one more pixel up, and
        // top is clamped so it never passes bottom: a bottom of 100.4 becomes 99.
        if (rectF2.bottom <= rectF3.top) {
            float floor = ((float) Math.floor((double) rectF.bottom)) - 1.0f;
            rectF.bottom = floor;
            rectF.top = Math.min(rectF.top, floor);
        }
        // Mirror case below rectF3: a top of 10.2 becomes 12, and bottom is raised to at least
        // that.
        if (rectF2.top >= rectF3.bottom) {
            float ceil = ((float) Math.ceil((double) rectF.top)) + 1.0f;
            rectF.top = ceil;
            rectF.bottom = Math.max(ceil, rectF.bottom);
        }

    }

    @Override
    public final void offsetItem(View view, Rect rect, float f, float f2) {
        // Moves the view by the gap between f2 and rect.top plus f, truncated to int: rect.top
        // 100, f 20 and f2 150 shift it down by 30.
        view.offsetTopAndBottom((int) (f2 - (((float) rect.top) + f)));
    }
}
