/*
 * Lays out children left to right in rows and starts a new row when the next child would cross the
 * available width, unless singleLine is set. onMeasure walks the visible children with this wrap
 * rule to work out the content width and height that the measure specs allow. onLayout depends on
 * the child sizes from that pass and repeats the walk to place each child, mirroring positions in
 * right-to-left layouts. It also tags each child with its zero-based row index (-1 for gone
 * children) and records the row count. The spacing fields are read only during these passes, so
 * changes show on the next measure and layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

public class FlowLayout extends ViewGroup {
    /**
     * Vertical gap in pixels that is added above each row after the first.
     */
    public int lineSpacing;
    /**
     * Horizontal gap added after every placed child, including the last child in a row.
     */
    public int itemSpacing;
    /**
     * Row count from the last layout pass: 0 with no children, and 1 or more as soon as any child
     * exists, even if every child is gone.
     */
    public int rowCount;
    public boolean singleLine;

    public boolean isSingleLine() {
        return singleLine;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }
    public int getLineSpacing() {
        return lineSpacing;
    }
    public int getRowCount() {
        return rowCount;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // With no children there are no rows, so the count is reset and nothing is placed.
        if (getChildCount() == 0) {
            rowCount = 0;
            return;
        }
        rowCount = 1;

        // Positions are computed from the start edge as if left-to-right and flipped at layout
        // time, so in RTL the start padding is the right padding.
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int padding = rtl ? getPaddingRight() : getPaddingLeft();
        int opposite = rtl ? getPaddingLeft() : getPaddingRight();
        int paddingT = getPaddingTop();
        // Start-relative end of the usable width, since r - l is this view's width; for example a
        // width of 300 with 16 end padding gives 284.
        int right = r - l - opposite;
        int currentWidth = padding;
        int currentTop = paddingT;
        // Holds the bottom of the most recently placed child, which sets where the next row
        // begins.
        int childBottom = paddingT;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                child.setTag(R.id.row_index_key, -1);
            } else {
                MarginLayoutParams params = null;
                int marginStart = 0;
                int marginEnd = 0;
                if (child.getLayoutParams() instanceof MarginLayoutParams) {
                    params = (MarginLayoutParams) child.getLayoutParams();
                    marginStart = params.getMarginStart();
                    marginEnd = params.getMarginEnd();
                }

                int childWidth = currentWidth + marginStart;
                int childRight = childWidth + child.getMeasuredWidth();
                // Wrap test. With currentWidth 200, marginStart 4 and a 100-wide child, childRight
                // is 304, which is over 284, so the cursor goes back to the start padding and the
                // top drops to lineSpacing below childBottom.
                if (!singleLine && childRight > right) {
                    currentTop = lineSpacing + childBottom;
                    currentWidth = padding;
                    rowCount += 1;
                }

                // Set after any wrap so the tag holds the row that the child actually lands in.
                child.setTag(R.id.row_index_key, rowCount - 1);

                // Recomputed because a wrap may have reset currentWidth.
                childWidth = currentWidth + marginStart;
                childRight = childWidth + child.getMeasuredWidth();
                childBottom = currentTop + child.getMeasuredHeight();
                // Mirrors the start-relative span across right. With right 284, currentWidth 16,
                // marginStart 0 and width 100, childRight is 116, so the child spans 168 to 268.
                if (rtl) {
                    child.layout(right - childRight, currentTop, right - currentWidth -
                            marginStart, childBottom);
                } else {
                    child.layout(childWidth, currentTop, childRight, childBottom);
                }

                // Moves the cursor past both margins, the child and the item gap, ready for the
                // next child.
                currentWidth += marginStart + marginEnd + child.getMeasuredWidth() + itemSpacing;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Without an AT_MOST or EXACTLY width there is no limit, and Integer.MAX_VALUE keeps the
        // wrap test below from ever passing.
        int sizeRight = widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY ?
                Integer.MAX_VALUE : widthSize;

        int currentRight = getPaddingLeft();
        int currentTop = getPaddingTop();
        int childBottom = currentTop;
        int sizeRightIgnoringPadding = sizeRight - getPaddingRight();

        int maxChildRight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against this view's own specs, so their measured widths are
            // ready for the wrap test that follows.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childRight;
            MarginLayoutParams params = null;
            int childLeftMargin = 0;
            int childRightMargin = 0;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                params = (MarginLayoutParams) child.getLayoutParams();
                // Measurement uses the absolute left and right margins, while onLayout uses the
                // start and end margins.
                childLeftMargin = params.leftMargin;
                childRightMargin = params.rightMargin;
            }

            if (currentRight + childLeftMargin + child.getMeasuredWidth() > sizeRightIgnoringPadding &&
                    !isSingleLine()) {
                currentRight = getPaddingLeft();
                currentTop = childBottom + lineSpacing;
            }

            childRight = currentRight + childLeftMargin + child.getMeasuredWidth();
            childBottom = currentTop + child.getMeasuredHeight();

            // The widest right edge over all rows becomes the content width.
            if (childRight > maxChildRight) {
                maxChildRight = childRight;
            }
            currentRight += childLeftMargin + childRightMargin + child.getMeasuredWidth() + itemSpacing;

            // The right margin is added only for the last child. If the last child is gone, the
            // continue above skips this step.
            if (i == childCount - 1) {
                maxChildRight += childRightMargin;
            }
        }

        maxChildRight += getPaddingRight();
        childBottom += getPaddingBottom();

        // EXACTLY keeps the spec size, AT_MOST clamps the content size (content 350 under AT_MOST
        // 300 gives 300), and any other mode uses the content size.
        int width = widthSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            width = maxChildRight;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(maxChildRight, widthSize);
            }
        }

        int height = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            height = childBottom;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(childBottom, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }
    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    protected FlowLayout() {
        super(null);
    }
}
