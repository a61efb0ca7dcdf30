/*
 * Detaches itself from the activity's animation view when an animation ends or is cancelled, so it
 * stops receiving events after the first of these; onFinished runs only on a normal end, not on
 * cancel.
 */
package unnamed

import android.animation.Animator
import com.zenbevex.superapp.light.presentation.activity.MainActivity

class AnimatorCleanupListener(
    val activity: MainActivity,
    val onFinished: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        activity.binding.includedLayout.animationView.removeAnimatorListener(this)
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.includedLayout.animationView.removeAnimatorListener(this)
        onFinished.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
