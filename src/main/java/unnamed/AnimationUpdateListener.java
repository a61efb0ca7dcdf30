/*
 * Bridges a ValueAnimator to a target: on every frame the current animated value is unboxed as a
 * float and passed to the target.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final AnimationTarget target;
    
    public AnimationUpdateListener(AnimationTarget target) {
        this.target = target;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        target.onAnimatedValue(animatedValue);
    }
}
