/*
 * Easing that returns its input fraction unchanged, so progress stays linear.
 */
package unnamed

import androidx.compose.animation.core.Easing

object IdentityScale : Easing {
    override fun transform(fraction: Float) = fraction
}
