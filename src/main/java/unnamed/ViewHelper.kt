/*
 * Forwards a view to ViewPreparer.prepare and does no other work.
 */
package unnamed

import android.view.View

object ViewHelper {
    fun prepareView(view: View) {
        ViewPreparer.prepare(view)
    }
}
