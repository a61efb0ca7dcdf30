/*
 * Layout modifier that records each pass's constraints in a state flow, starting from
 * DefaultConstraints.VALUE, which awaitSnapshot reads. It then measures the child and sizes itself
 * to the child.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class FlowMeasurePolicy : LayoutMeasureModifier, AwaitSnapshotSource {
    val state = MutableStateFlow(ConstraintsSnapshot(DefaultConstraints.VALUE))

    override suspend fun awaitSnapshot() = ConstraintsFlow(state).first()

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // The constraints are published before the child is measured, so a reader gets this pass's
        // constraints even if measuring throws.
        state.value = ConstraintsSnapshot(constraints)

        val placeable = measurable.measure(constraints)

        // The layout takes the child's exact width and height, with no alignment lines.
        return layout(
            placeable.width,
            placeable.height,
            mapOf(),
            MeasureResultPlacer(placeable),
        )
    }
}
