/*
 * Measures the widgets of a constraint-layout tree through one shared MeasureState.
 * basicMeasureWidgets copies a widget's resolved size behaviours into that state, hands the state
 * to the measure callback, and writes the measured size and baseline back onto the widget.
 * collectMatchConstraints gathers the children sized by constraints and flags the container for
 * layout. applyLayoutSize sets a container's size and reruns child layout for a given pass.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class ConstraintMeasurer {

    /**
     * Cleared and refilled on each collectMatchConstraints call.
     */
    public final ArrayList<ConstraintWidget> matchConstraintWidgets = new ArrayList<>();
    /**
     * A single instance reused by every basicMeasureWidgets call, which overwrites it before use.
     */
    public final MeasureState measureState = new MeasureState();
    public final ConstraintWidgetContainer layout;

    public ConstraintMeasurer(ConstraintWidgetContainer layout) {
        this.layout = layout;
    }

    public interface MeasureCallback {
    }

    /**
     * Save measurement results.
     */
    public static final class MeasureState {
        /**
         * These behaviours are the ones handed to the callback, and each may be downgraded to
         * FIXED when a ratio applies.
         */
        public ConstraintWidget.DimensionBehaviour horizontalBehavior;
        public ConstraintWidget.DimensionBehaviour verticalBehavior;
        public int width;
        public int height;
        public int measuredWidth;
        public int measuredHeight;
        public boolean baselineDefined;
        public int baseline;
        public boolean didMeasure;
        /**
         * Holds the pass type only while the callback runs, and is reset to 0 afterward.
         */
        public int layoutPass = 0;
    }

    /**
     * Returns the callback's didMeasure flag, which starts out false on every call.
     */
    public final boolean basicMeasureWidgets(int type, MeasureCallback callback, ConstraintWidget widget) {
        // obtain the current resolved behaviours
        ConstraintWidget.DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
        int[] matchDefaults = widget.matchConstraintDefaults;
        // save the resolved behaviours
        measureState.horizontalBehavior = behaviours[0];
        measureState.verticalBehavior = behaviours[1];
        measureState.width = widget.getWidth();
        measureState.height = widget.getHeight();
        measureState.didMeasure = false;
        measureState.layoutPass = type;
        boolean horizontalMatchConstraint = measureState.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatchConstraint = measureState.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // A ratio counts only on a MATCH_CONSTRAINT axis with a positive dimensionRatio. E.g.
        // ratio 1.5 with a horizontal MATCH_CONSTRAINT and matchDefaults[0] equal to 4 makes the
        // horizontal axis FIXED, while the vertical axis keeps its own behaviour.
        boolean horizontalUseRatio = horizontalMatchConstraint && widget.dimensionRatio > 0.0F;
        boolean verticalUseRatio = verticalMatchConstraint && widget.dimensionRatio > 0.0F;

        // a dimension resolved through the ratio is measured as fixed
        if (horizontalUseRatio
                && (matchDefaults[0] == 4)) {
            measureState.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalUseRatio
                && (matchDefaults[1] == 4)) {
            measureState.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        // perform the actual measure
        ((ConstraintLayout.b) callback).b(widget, measureState);

        // The widget takes whatever sizes the callback left. Because measureState is shared, any
        // value the callback did not set keeps what the previous call stored.
        widget.setWidth(measureState.measuredWidth);
        widget.setHeight(measureState.measuredHeight);
        widget.baselineDefined = measureState.baselineDefined;
        widget.setBaselineDistance(measureState.baseline);
        measureState.layoutPass = 0;
        return measureState.didMeasure;
    }

    /**
     * Keeps the container's wrap sizes across the resize and clamps any negative one to 0, e.g.
     * wrapWidth -5 becomes 0 while 12 stays 12. They are zeroed only while setWidth and setHeight
     * run.
     */
    public final void applyLayoutSize(ConstraintWidgetContainer constraintWidgetContainer, int
            pass, int width, int height) {
        int prevWrapWidth = constraintWidgetContainer.wrapWidth;
        int prevWrapHeight = constraintWidgetContainer.wrapHeight;
        constraintWidgetContainer.wrapWidth = 0;
        constraintWidgetContainer.wrapHeight = 0;
        constraintWidgetContainer.setWidth(width);
        constraintWidgetContainer.setHeight(height);
        if (prevWrapWidth < 0) {
            constraintWidgetContainer.wrapWidth = 0;
        } else {
            constraintWidgetContainer.wrapWidth = prevWrapWidth;
        }
        if (prevWrapHeight < 0) {
            constraintWidgetContainer.wrapHeight = 0;
        } else {
            constraintWidgetContainer.wrapHeight = prevWrapHeight;
        }
        // The pass and the layout apply to this measurer's own layout field, not to the container
        // argument.
        layout.pass = pass;
        layout.layoutChildren();
    }


    /**
     * Collect the widgets whose horizontal or vertical behaviour is MATCH_CONSTRAINT
     * and mark the container's measurer as needing a layout.
     *
     * @param container ConstraintWidgetContainer in which to check widgets inside it
     */
    public final void collectMatchConstraints(ConstraintWidgetContainer container) {
        matchConstraintWidgets.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = container.children.get(i);
            ConstraintWidget.DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
            ConstraintWidget.DimensionBehaviour horizontalBehavior = behaviours[0];
            ConstraintWidget.DimensionBehaviour verticalBehavior = behaviours[1];
            if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    || verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                matchConstraintWidgets.add(widget);
            }
        }
        // The flag is set even when no child matched.
        container.measurer.needsLayout = true;
    }
}
