/*
 * Clears the host's animating flag when an animation finishes, by calling setAnimating(false) on
 * the host reached through the held AnimatedView.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimatedView animatedView;

    public AnimationEndListener(AnimatedView animatedView) {
        this.animatedView = animatedView;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        this.animatedView.host.setAnimating(false);
    }
}
