/*
 * Holds the two Compose colors used for selection handles and selection background.
 */
package unnamed

import androidx.compose.ui.graphics.Color

data class SelectionColors(
    val selectionHandleColor: Color,
    val selectionBackgroundColor: Color
)
