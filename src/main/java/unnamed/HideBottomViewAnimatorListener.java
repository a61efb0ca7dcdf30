/*
 * Animator listener holding a bottom-view behavior and clearing the behavior's h field once the
 * animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewAnimatorListener extends AnimatorListenerAdapter {

    public final HideBottomViewOnScrollBehavior behavior;

    public HideBottomViewAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so h is cleared either way.
        this.behavior.h = null;
    }
}
