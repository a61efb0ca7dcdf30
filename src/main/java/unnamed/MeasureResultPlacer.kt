/*
 * Placement step that puts the measured child at offset (0, 0).
 */
package unnamed

import androidx.compose.ui.layout.Placeable

internal class MeasureResultPlacer(
    private val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope): Unit {
        scope.place(placeable, 0, 0)
    }
}
