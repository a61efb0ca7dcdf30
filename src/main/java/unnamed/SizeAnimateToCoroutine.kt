/*
 * Suspends while the AnimationData's animatable animates to targetSize using the modifier's own
 * animationSpec.
 */
package unnamed

import androidx.compose.ui.unit.IntSize

internal class SizeAnimateToCoroutine(
    private val animationSpec: SizeAnimationModifier.AnimationData,
    private val targetSize: IntSize,
    private val sizeAnimation: SizeAnimationModifier
) {
    /**
     * Here the animationSpec property is the AnimationData, not the spec.
     */
    suspend fun run() {
        animationSpec.animatable.animateTo(
            targetSize,
            sizeAnimation.animationSpec
        )
    }
}
