/*
 * Creates spring animations from a start value, using the default spring and 0.01f.
 */
package unnamed

object SpringAnimations {
    @JvmStatic
    fun createSpringAnimation(startValue: Float): SpringAnimation {
        return SpringAnimation(startValue, AnimationDefaults.DEFAULT_SPRING, 0.01f)
    }
}
