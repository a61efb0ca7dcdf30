/*
 * Gives a view an oval outline that fills its width and height, which makes a square view a
 * circle.
 */
package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

/** A round contact photo. */
class ContactImageOutlineProvider(private val parent: ViewGroup) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
