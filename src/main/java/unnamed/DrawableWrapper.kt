/*
 * Drawable that forwards drawing, alpha and color filter to a replaceable inner drawable. As a
 * callback, it relays invalidation and scheduling requests upward through its own callback.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

internal class DrawableWrapper : Drawable(), Drawable.Callback {
    var drawable: Drawable? = null

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        drawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // With no inner drawable, the wrapper reports itself as fully transparent.
        return drawable?.opacity ?: PixelFormat.TRANSPARENT
    }

    /**
     * Relayed only if the inner drawable's callback was set to this wrapper.
     */
    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }
}
