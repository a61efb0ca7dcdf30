/*
 * Calls setActive(true) on the view's controller when an animation starts; other animator
 * callbacks keep AnimatorListenerAdapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatedView view;

    public ShowAnimatorListener(AnimatedView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.view.controller.setActive(true);
    }
}
