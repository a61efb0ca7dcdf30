/*
 * Base for transitions that run a list of animators together, holding the transition config and a
 * map of animator controllers keyed by integer. playAnimators cancels any set this object is
 * already running before starting a new one, so at most one of its sets runs at a time, and cancel
 * stops the current set.
 */
package com.kwai.network.core;

import android.animation.Animator;
import android.animation.AnimatorSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * 动画转场基础类.
 */
public abstract class AdTransition implements Transition {
    @NonNull
    public final TransitionConfig config;
    @Nullable
    public AnimatorSet animatorSet;
    @NonNull
    public final Map<Integer, AnimatorController> viewStates;

    public AdTransition(@NonNull TransitionConfig transitionConfig,
                        @NonNull Map<Integer, AnimatorController> map) {
        this.config = transitionConfig;
        this.viewStates = map;
    }

    /**
     * An empty list returns early and leaves any running set untouched. A start that throws
     * IllegalStateException is logged, not rethrown.
     */
    public void playAnimators(List<Animator> animators) {
        if (animators.size() <= 0) {
            return;
        }
        // The old set is cancelled before its reference is replaced, so it does not keep running
        // with nothing left to cancel it.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        try {
            animatorSet.start();
        } catch (IllegalStateException e) {
            Logger2.error("ADBaseTransition", "playAnimator: ", e);
        }
    }

    @Override
    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
