/*
 * Counts down the holder's shared use count; the release that reaches zero clears the view's
 * callback slot and listener and removes the attach listener.
 */
package unnamed

import android.view.View

class ViewAttachReleaser(private val holder: AttachHolder, private val view: View) :
    Releasable {
    override fun release() {
        if (--holder.useCount == 0) {
            ViewSupport.callbackSlot.update(view, null)
            ViewSupport.setViewListener(view, null)
            view.removeOnAttachStateChangeListener(holder.attachListener)
        }
    }
}
