/*
 * A placement block that does nothing with the scope it receives.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

object IgnoreResultFunction : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
    }
}
