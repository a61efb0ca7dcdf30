/*
 * Returns 0 in left-to-right layouts and value, rounded, in right-to-left ones; 7 gives 0 or 7.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal val LayoutDirectionOffset = { value: Int, layoutDirection: LayoutDirection ->
    ((1f + if (layoutDirection == LayoutDirection.Ltr) -1f else 1f) * (value / 2f)).roundToInt()
}
