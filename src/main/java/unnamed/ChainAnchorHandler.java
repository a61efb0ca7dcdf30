/*
 * Solves the position of a guideline widget in a layout dependency graph. apply links the
 * guideline's start node to the parent's start or end node. The position is a fixed offset from
 * the beginning or the end, or a percentage of the parent. It also makes the widget's own start
 * and end nodes depend on this node. update resolves the percentage case once its target has a
 * value. applyToWidget copies the solved value to x or y, by orientation.
 */
package unnamed;

public final class ChainAnchorHandler extends WidgetRun {
    @Override
    public final void update(Dependency dependency) {
        DependencyNode startNode = this.start;
        // Runs only once the target is ready and only until this node is resolved. The product is
        // rounded by adding 0.5 before truncating: target 333 and percent 0.5 give 166.5 + 0.5 =
        // 167.
        if (startNode.readyToSolve && !startNode.resolved) {
            DependencyNode target = (DependencyNode) startNode.targets.get(0);
            Guideline guideline = (Guideline) this.widget;
            startNode.resolve((int) ((target.value * guideline.relativePercent) + 0.5f));
        }
    }

    @Override
    public final void apply() {
        ConstraintWidget constraintWidget = this.widget;
        Guideline guideline = (Guideline) constraintWidget;
        int relativeBegin = guideline.relativeBegin;
        int relativeEnd = guideline.relativeEnd;
        int orientation = guideline.orientation;
        DependencyNode startNode = this.start;
        // Orientation 1 works on the horizontal runs, so the value ends up in x; any other
        // orientation uses the vertical runs and y.
        if (orientation == 1) {
            // -1 means the offset is unset; begin is checked first, so it wins when both offsets
            // are set.
            if (relativeBegin != -1) {
                startNode.targets.add(constraintWidget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependencies.add(startNode);
                startNode.margin = relativeBegin;
            } else if (relativeEnd != -1) {
                startNode.targets.add(constraintWidget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(startNode);
                // An end offset becomes a negative margin from the parent's end node.
                startNode.margin = -relativeEnd;
            } else {
                // With neither offset set, no margin is used; update computes the value as a
                // percentage of the parent's end value.
                startNode.delegateToWidgetRun = true;
                startNode.targets.add(constraintWidget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(startNode);
            }
            // Both ends of the widget's own run are tied to this single node, so both take their
            // value from it.
            connectAnchor(this.widget.horizontalRun.start);
            connectAnchor(this.widget.horizontalRun.end);
            return;
        }
        if (relativeBegin != -1) {
            startNode.targets.add(constraintWidget.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependencies.add(startNode);
            startNode.margin = relativeBegin;
        } else if (relativeEnd != -1) {
            startNode.targets.add(constraintWidget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependencies.add(startNode);
            startNode.margin = -relativeEnd;
        } else {
            startNode.delegateToWidgetRun = true;
            startNode.targets.add(constraintWidget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependencies.add(startNode);
        }
        connectAnchor(this.widget.verticalRun.start);
        connectAnchor(this.widget.verticalRun.end);
    }

    @Override
    public final void applyToWidget() {
        ConstraintWidget constraintWidget = this.widget;
        int orientation = ((Guideline) constraintWidget).orientation;
        DependencyNode startNode = this.start;
        if (orientation == 1) {
            constraintWidget.x = startNode.value;
        } else {
            constraintWidget.y = startNode.value;
        }
    }

    @Override
    public final void clear() {
        start.clear();
    }

    public final void connectAnchor(DependencyNode node) {
        DependencyNode startNode = this.start;
        startNode.dependencies.add(node);
        node.targets.add(startNode);
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }

    public ChainAnchorHandler(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }
}
