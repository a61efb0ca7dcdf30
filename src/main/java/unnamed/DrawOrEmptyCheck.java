/*
 * One-argument function whose kind selects either an emptiness test on a selection state or a draw
 * step that renders content in the left half only.
 */
package unnamed;

public final class DrawOrEmptyCheck implements Function1 {
    public final int kind;

    public DrawOrEmptyCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                SelectionState state = (SelectionState) value;
                // True only when there is no current item and the pending collection is empty.
                return Boolean.valueOf(state.current == null && state.pending.isEmpty());
            default:
                // Draws the content clipped to the left half of the area
                DrawingScope scope = (DrawingScope) value;
                scope.getClass();
                float halfWidth = Size.getWidth(scope.getSize()) / 2.0f;
                float height = Size.getHeight(scope.getSize());
                DrawContext drawContext = scope.getDrawContext();
                // The canvas save and restore bracket the clip, and the saved size is set back, so
                // later drawing sees neither change.
                long previousSize = drawContext.getSize();
                drawContext.getCanvas().save();
                drawContext.transform.clipRect(0.0f, 0.0f, halfWidth, height, 1);
                scope.drawContent();
                drawContext.getCanvas().restore();
                drawContext.setSize(previousSize);
                return Unit.INSTANCE;
        }
    }
}
