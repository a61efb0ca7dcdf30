/*
 * Gives a view a rounded outline over its full bounds.
 */
package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounded corners for a group row. */
class RowOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The radius is 12 dp in pixels, so 36 px at density 3.
        outline.setRoundRect(0, 0, view.width, view.height, 12f * view.resources.displayMetrics.density)
    }
}
