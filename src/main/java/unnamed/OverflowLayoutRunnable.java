/*
 * Runnable with two behaviours chosen by kind: kind 0 sets field H of target to true, and any
 * other kind re-fits an OverflowController's row of items to the root view's inner width. The
 * re-fit first moves every item back from the overflow group into the visible row and hides the
 * more button, then adds up the widths. If the items do not fit, it shows the more button and
 * moves items from the front of the row into the overflow group until the rest fit. Both
 * containers keep their last child in place throughout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class OverflowLayoutRunnable implements Runnable{
    public final int kind;
    public final Object target;

    public OverflowLayoutRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                ((androidx.media3.exoplayer.source.l) target).H = true;
                break;
            default:
                final OverflowController controller = (OverflowController) target;
                // Without both containers there is nothing to re-fit.
                if (controller.visibleItems == null || controller.overflowItems == null) {
                    break;
                }
                // Moves items between the visible row and the overflow group so the row fits the available width.
                int width = controller.rootView.getWidth() - controller.rootView.getPaddingLeft() - controller.rootView.getPaddingRight();
                // Each pass takes the overflow group's second-to-last child and inserts it at the
                // front of the visible row. This keeps the original order: overflow [A, B, C, X]
                // leaves [A, B, C] at the front of the row, with X still in the overflow group.
                while (controller.overflowItems.getChildCount() > 1) {
                    final ViewGroup overflowItems = controller.overflowItems;
                    final int n = overflowItems.getChildCount() - 2;
                    final View child = controller.overflowItems.getChildAt(n);
                    controller.overflowItems.removeViewAt(n);
                    controller.visibleItems.addView(child, 0);
                }
                final View view = controller.moreButton;
                if (view != null) {
                    // 8 is View.GONE, so the hidden button takes no width while the row is
                    // measured.
                    view.setVisibility(8);
                }
                // The total starts with the leading view and adds every visible child except the
                // last, which is never measured or moved.
                int totalWidth = OverflowController.widthOf(controller.leadingView);
                final int n2 = controller.visibleItems.getChildCount() - 1;
                for (int i = 0; i < n2; ++i) {
                    totalWidth += OverflowController.widthOf(controller.visibleItems.getChildAt(i));
                }
                final int n3 = totalWidth;
                // Everything fits, so no item moves. If the hint view is VISIBLE (0) and the show
                // animation is not already running, any pending hide animation is cancelled and
                // the show animation starts.
                if (n3 <= width) {
                    final View hintView = controller.hintView;
                    if (hintView != null && hintView.getVisibility() == 0 && !controller.showAnimator.isStarted()) {
                        controller.hideAnimator.cancel();
                        controller.showAnimator.start();
                    }
                    break;
                }
                int n4 = n3;
                final View view2 = controller.moreButton;
                if (view2 != null) {
                    view2.setVisibility(0);
                    // Showing the more button adds its width to what must fit.
                    n4 = n3 + OverflowController.widthOf(view2);
                }
                final ArrayList<View> list = new ArrayList<View>();
                // Items are taken from the front and their widths subtracted until the remainder
                // fits. For example, width 300 with a 40-wide leading view, three 120-wide items
                // and a 40-wide button gives 440. After the first item the remainder is 320, after
                // the second it is 200, so two items move.
                for (int k = 0; k < n2; ++k) {
                    final View child2 = controller.visibleItems.getChildAt(k);
                    n4 -= OverflowController.widthOf(child2);
                    list.add(child2);
                    if (n4 <= width) {
                        break;
                    }
                }
                // Empty only when the row has no movable items, because the loop adds an item
                // before it checks the width.
                if (list.isEmpty()) {
                    break;
                }
                // The moved items are always the first list.size() children, so they can be
                // removed as one block.
                controller.visibleItems.removeViews(0, list.size());
                for (int l = 0; l < list.size(); ++l) {
                    // Each item is inserted just before the overflow group's last child, so the
                    // moved items keep their order.
                    final int n5 = controller.overflowItems.getChildCount() - 1;
                    controller.overflowItems.addView(list.get(l), n5);
                }
                break;
        }
    }
}
