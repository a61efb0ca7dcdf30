/*
 * Animator listener that ties visibility to an animation according to state.mode. In mode 1 it
 * makes the controller visible when the animation starts. In mode 2 it hides the controller when
 * the animation ends and resets the view's horizontal translation to 0.
 */
package com.kwai.network.core;

import android.animation.Animator;
import android.view.View;

public class TranslationAnimatorListener extends AnimatorCleanupListener {
    public final AnimatorState state;
    public final AnimatorController controller;
    public final View view;

    public TranslationAnimatorListener(HorizontalAnimator fromHorizontalAnimation, AnimatorState params, AnimatorController controller, View view) {
        this.state = params;
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        // mode is read at each callback, so a change to the shared state between start and end
        // takes effect.
        if (1 == this.state.mode) {
            this.controller.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        if (animator != null) {
            // Removes every listener, this one included, so a restarted animator does not call it
            // again.
            animator.removeAllListeners();
        }

        if (2 == this.state.mode) {
            this.controller.setVisibility(View.INVISIBLE);
            view.setTranslationX(0);
        }
    }
}
