/*
 * Paints with one color, scaling its alpha by the given alpha unless that alpha is exactly 1.
 */
package unnamed

import androidx.compose.ui.graphics.Color

data class SolidColor(val value: Color) : kb0() {
    override fun a(alpha: Float, size: Long, p: yc) {
        p.d(1.0f)
        p.f(
            if (alpha == 1.0f) value else value.copy(alpha = value.alpha * alpha)
        )
        if (p.c != null) {
            p.h(null)
        }
    }
}
