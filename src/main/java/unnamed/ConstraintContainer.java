/*
 * Layout container node that measures its children through a callback taken from its parent's
 * measurer. measureChild makes sure a callback is cached, writes the requested behaviours and
 * sizes into a single reused state object, and invokes the callback. It then copies the measured
 * width, height, baseline flag and baseline distance back onto the child. onReset marks each
 * non-null child as being in a virtual layout.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintContainer extends GroupNode2 {
    /**
     * Cached after the first lookup, so later measureChild calls skip the search.
     */
    public ConstraintMeasurer.MeasureCallback measureTarget = null;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public boolean needsMeasure = false;
    public int childCount2 = 0;
    public int flags = 0;
    /**
     * One state object is shared by every measureChild call. Its contents hold only until the next
     * measurement.
     */
    public final ConstraintMeasurer.MeasureState measure = new ConstraintMeasurer.MeasureState();

    public ConstraintContainer() {
    }

    @Override
    public final void onReset() {
        // Only the first childCount slots of children are visited, and null slots are skipped.
        int size = this.childCount;
        for (int i = 0; i < size; i++) {
            LayoutWidget child = this.children[i];
            if (child != null) {
                child.inVirtualLayout = true;
            }
        }
    }

    public void onLayoutChildren(int i, int i2, int i3, int i4) {
    }

    public final void measureChild(LayoutWidget child, LayoutWidget.DimensionBehaviour horizontalBehavior, int horizontalDimension,
                                   LayoutWidget.DimensionBehaviour verticalBehavior, int verticalDimension) {
        // Walk up the parents until a measure callback is found
        while (true) {
            ConstraintMeasurer.MeasureCallback measureCallback = measureTarget;
            if (measureCallback != null) {
                break;
            }
            // Each pass reads this container's own parent. The loop ends once measureTarget is set
            // or when there is no parent.
            LayoutWidget parent = this.parent;
            if (parent == null) {
                break;
            }
            measureTarget = ((WidgetContainer) parent).measurer;
        }
        // Inputs go into the shared state before the callback runs; the callback fills the
        // measured fields that are read back afterwards.
        ConstraintMeasurer.MeasureState measureState = measure;
        measureState.horizontalBehavior = horizontalBehavior;
        measureState.verticalBehavior = verticalBehavior;
        measureState.width = horizontalDimension;
        measureState.height = verticalDimension;
        ((ConstraintLayout.b) measureTarget).b(child, measureState);
        // Results are copied out at once because the next measurement overwrites the shared state.
        child.setWidth(measure.measuredWidth);
        child.setHeight(measure.measuredHeight);
        child.hasBaseline = measure.baselineDefined;
        child.setBaselineDistance(measure.baseline);
    }
}
