/*
 * Copies each animation frame's value onto the alpha of the animated view's fade target.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedView animatedView;

    public FadeAnimatorListener(AnimatedView animatedView) {
        this.animatedView = animatedView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; any other type makes this cast throw
        // ClassCastException.
        float floatValue = (Float) animator.getAnimatedValue();
        animatedView.fadeTarget.setAlpha(floatValue);
    }
}
