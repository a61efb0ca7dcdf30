/*
 * Lays children out in one horizontal row, from left to right. measure first sizes children
 * without a weight, taking each one's width plus margins out of the space left. It then shares the
 * remaining space among weighted children in proportion to their weights. The container's own size
 * is its fixed width or height if set; otherwise it is padding plus the children's used width and
 * tallest height, passed through the ViewLayoutUtils limit helpers. layoutChildren then places
 * each child after the previous one, using the sizes that measure stored.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

import java.util.Iterator;

public class FlexLayoutAlgorithm extends ContainerNode<ParamsBase> {
    public FlexLayoutAlgorithm(@NonNull PresenterBinding.BindingState<ParamsBase> bindingState) {
        super(bindingState);
    }

    @Override
    public void measure(int widthSpec, int heightSpec) {
        // Starting sizes come from each spec combined with its limit. A non-negative fixed width
        // or height replaces them with the spec combined with that fixed size.
        int width = ViewLayoutUtils.clampToZero(widthSpec, this.state.layoutParams.widthLimit);
        int height = ViewLayoutUtils.clampToZero(heightSpec, this.state.layoutParams.heightLimit);
        boolean isNonNegative = ViewLayoutUtils.isNonNegative(this.state.layoutParams.width);
        boolean isNonNegative2 = ViewLayoutUtils.isNonNegative(this.state.layoutParams.height);
        if (isNonNegative) {
            width = ViewLayoutUtils.clampToRange(widthSpec, this.state.layoutParams.width);
        }
        if (isNonNegative2) {
            height = ViewLayoutUtils.clampToRange(heightSpec, this.state.layoutParams.height);
        }
        Dimensions dimensions = this.measuredSize;
        PaddingInfo paddingInfo = this.state.layoutParams.padding;
        int paddingLeft = paddingInfo.left;
        int paddingRight = paddingInfo.right;
        // Measured size starts as the padding alone, and the children's extents are added to it at
        // the end.
        dimensions.width = paddingLeft + paddingRight;
        int paddingTop = paddingInfo.top;
        int paddingBottom = paddingInfo.bottom;
        dimensions.height = paddingTop + paddingBottom;
        int remainingWidth = width - paddingLeft - paddingRight;
        int availableHeight = height - paddingTop - paddingBottom;
        Iterator<PresenterBinding<?>> it = this.group.members.iterator();
        int totalWeight = 0;
        int weightedMargins = 0;
        int maxChildHeight = 0;
        int usedWidth = 0;
        while (it.hasNext()) {
            PresenterBinding<?> next = it.next();
            ReportJob childParams = next.state.layoutParams;
            int weight = childParams.weight;
            if (weight > 0) {
                // Weighted children are measured after the others, from the width left over.
                totalWeight += weight;
                // The weighted child's own width param is overwritten with -1 before it is
                // measured in the second pass.
                childParams.width = -1;
                PaddingInfo margin = childParams.margin;
                weightedMargins += margin.left + margin.right;
                continue;
            }
            PaddingInfo margin = childParams.margin;
            // Each unweighted child is offered the space still left minus its own margins, so
            // earlier children shrink what later ones can take.
            next.measure(remainingWidth - (margin.left + margin.right), availableHeight - (margin.top + margin.bottom));
            Dimensions childSize = next.measuredSize;
            int childWidth = childSize.width;
            PaddingInfo childMargin = next.state.layoutParams.margin;
            int occupiedWidth = childWidth + childMargin.left + childMargin.right;
            remainingWidth -= occupiedWidth;
            usedWidth += occupiedWidth;
            maxChildHeight = Math.max(maxChildHeight, childSize.height + childMargin.top + childMargin.bottom);
        }
        if (totalWeight > 0) {
            // The shared space is what the unweighted children left, minus all weighted children's
            // horizontal margins, split by weight and rounded down. With 300 left, 20 of margins
            // and weights 1 and 2, the children are offered floor(280*1/3) = 93 and floor(280*2/3)
            // = 186.
            int weightedWidth = remainingWidth - weightedMargins;
            for (PresenterBinding<?> presenterBinding : this.group.members) {
                ReportJob childParams = presenterBinding.state.layoutParams;
                int weight = childParams.weight;
                PaddingInfo margin = childParams.margin;
                int verticalMargin = margin.top + margin.bottom;
                if (weight > 0) {
                    presenterBinding.measure((int) Math.floor(weightedWidth * 1.0F * weight / totalWeight), availableHeight - verticalMargin);
                    Dimensions childSize = presenterBinding.measuredSize;
                    int childWidth = childSize.width;
                    PaddingInfo childMargin = presenterBinding.state.layoutParams.margin;
                    usedWidth += childWidth + childMargin.left + childMargin.right;
                    maxChildHeight = Math.max(maxChildHeight, childSize.height + childMargin.top + childMargin.bottom);
                }
            }
        }
        // A fixed width keeps the size from the start of measure. Otherwise padding plus used
        // width goes to clampSizeWithLimits together with the width param and the spec.
        if (isNonNegative) {
            this.measuredSize.width = width;
        } else {
            Dimensions dimensions2 = this.measuredSize;
            dimensions2.width = ViewLayoutUtils.clampSizeWithLimits(this.state.layoutParams.width, dimensions2.width + usedWidth, widthSpec);
        }
        if (isNonNegative2) {
            this.measuredSize.height = height;
        } else {
            Dimensions dimensions3 = this.measuredSize;
            dimensions3.height = ViewLayoutUtils.clampSizeWithLimits(this.state.layoutParams.height, dimensions3.height + maxChildHeight, heightSpec);
        }
    }

    @Override
    public void layoutChildren() {
        PaddingInfo paddingInfo = this.state.layoutParams.padding;
        int left = paddingInfo.left;
        int top = paddingInfo.top;
        int width = this.measuredSize.width;
        // Walks this.children, while measure walks group.members. x moves on by each child's left
        // margin, measured width and right margin; y is the top padding plus the child's top
        // margin. Each child lays out its own children right after it is placed.
        for (PresenterBinding<?> presenterBinding : this.children) {
            PaddingInfo margin = presenterBinding.state.layoutParams.margin;
            int x = left + margin.left;
            this.positions.put(presenterBinding, new LayoutPosition(x, margin.top + top));
            left = x + presenterBinding.measuredSize.width + presenterBinding.state.layoutParams.margin.right;
            presenterBinding.layoutChildren();
        }
    }

    @NonNull
    @Override
    public ParamsBase createParams() {
        return new ParamsBase();
    }
}
