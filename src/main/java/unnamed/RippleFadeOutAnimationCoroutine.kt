/*
 * Animates animation.g to zero with a 150 ms tween using easing f12.a.a.
 */
package unnamed

import androidx.compose.animation.core.tween

class RippleFadeOutAnimationCoroutine(private val animation: rk5) {
    suspend fun run() {
        animation.g.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 150, easing = f12.a.a)
        )
    }
}
