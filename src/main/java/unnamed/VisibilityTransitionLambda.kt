/*
 * Chooses the animation spec for an enter or exit transition segment. Going from PreEnter to
 * Visible uses the slide spec from the enter configuration, and going from Visible to PostExit
 * uses the exit one. Any other segment, or a missing slide, falls back to
 * TransitionDefaults.defaultSpec.
 */
package unnamed

internal class VisibilityTransitionLambda(
    private val enterTransition: ConfigHolder3,
    private val exitTransition: TransitionHolder,
) : Function3<Transition.Segment<EnterExitState>, Composer, Int, MotionSpec> {
    override fun invoke(
        segment: Transition.Segment<EnterExitState>,
        composer: Composer,
        changed: Int,
    ): MotionSpec {
        // The start and end calls must stay paired around the lookup, so the when produces a value
        // instead of returning early.
        composer.startReplaceableGroup(-57153604)
        val spec = when {
            segment.isTransitioningTo(
                EnterExitState.PreEnter,
                EnterExitState.Visible,
            ) -> enterTransition.getConfig().slide?.animationSpec ?: TransitionDefaults.defaultSpec

            segment.isTransitioningTo(
                EnterExitState.Visible,
                EnterExitState.PostExit,
            ) -> exitTransition.getConfig().slide?.animationSpec ?: TransitionDefaults.defaultSpec

            else -> TransitionDefaults.defaultSpec
        }
        composer.endReplaceableGroup()
        return spec
    }
}
