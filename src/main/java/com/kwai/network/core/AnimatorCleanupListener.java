/*
 * Animator listener that, when an animation ends, strips every listener from that animator, itself
 * included; the start, repeat and cancel callbacks do nothing.
 */
package com.kwai.network.core;

import android.animation.Animator;

/**
 * Removes all listeners from an animator once it ends.
 */
public class AnimatorCleanupListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Null animators are ignored.
        if (animation != null) {
            animation.removeAllListeners();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

}
