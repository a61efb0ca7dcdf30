package unnamed

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Ripple implementation that launches ripples when the user presses the
 * component, and finishes them when the press is released.
 *
 */
internal class CommonRippleIndicationInstance(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: State<Color>,
    private val rippleAlpha: State<RippleAlpha>
) : RippleIndicationInstance(bounded, rippleAlpha), RememberObserver {
    /**
     * Keyed by press so removeRipple can find the animation for a release; a snapshot map means
     * adding or removing entries invalidates drawing that read it.
     */
    private val ripples = SnapshotStateMap<PressInteraction.Press, RippleAnimation>()

    override fun onRemembered() {
        // Do nothing
    }

    override fun ContentDrawScope.drawIndication() {
        val colorValue = color.value
        // Content is drawn first so the state layer and ripples are painted over it.
        drawContent()
        drawStateLayer(radius, colorValue)
        drawRipples(colorValue)
    }

    private fun ContentDrawScope.drawRipples(color: Color) {
        ripples.forEach { (_, ripple) ->
            val alpha = rippleAlpha.value.pressedAlpha
            // Fully transparent ripples are not drawn
            if (alpha != 0f) {
                val rippleColor = color.copy(alpha = alpha)

                with(ripple) {
                    this@drawRipples.draw(rippleColor)
                }
            }
        }
    }

    override fun onForgotten() {
        ripples.clear()
    }

    override fun onAbandoned() {
        ripples.clear()
    }

    override fun addRipple(interaction: PressInteraction.Press, scope: CoroutineScope) {
        // Finish all running ripples before starting a new one
        ripples.forEach { (_, ripple) -> ripple.finish() }

        // Bounded ripples start from the press position, unbounded ones from the center
        val origin = if (bounded) interaction.pressPosition else null

        val animation = RippleAnimation(
            origin = origin,
            radius = radius,
            bounded = bounded
        )
        ripples[interaction] = animation

        // The finally block removes the entry even when the scope is cancelled mid-animation, so a
        // ripple is never left drawn forever.
        scope.launch {
            try {
                animation.animate()
            } finally {
                ripples.remove(interaction)
            }
        }
    }

    override fun removeRipple(interaction: PressInteraction.Press) {
        // Only asks the animation to finish; the launched coroutine removes the entry once animate
        // returns. An unknown press is ignored.
        ripples[interaction]?.finish()
    }
}
