/*
 * Shows content for one target value of a transition and fades it by animating alpha toward 1
 * while the transition is at targetValue and toward 0 otherwise.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Composable
internal fun <T> AnimatedFloatContent(
    state: Transition<T>,
    targetValue: T,
    spec: FiniteAnimationSpec<Float>,
    content: @Composable (T) -> Unit
) {
    // For a transition from A to B, content for B fades from 0 to 1 while content for A fades from
    // 1 to 0, both using spec.
    val animatedValue by state.animateFloat(transitionSpec = { spec }) { if (it == targetValue) 1f else 0f }
    Box(Modifier.graphicsLayer { alpha = animatedValue }) {
        content(targetValue)
    }
}
