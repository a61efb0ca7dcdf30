/*
 * An animator listener that overrides only the start callback and leaves the others as
 * AnimatorListenerAdapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStartListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationStart(Animator animator) {
        throw null;
    }
}
