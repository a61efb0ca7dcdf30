/*
 * On each animation frame, applies the animator's current value as both the X and Y scale of the
 * host's view, so the view scales evenly.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedView host;

    public ScaleAnimatorListener(AnimatedView host) {
        this.host = host;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator anim) {
        // The animator must produce Float values; any other type throws ClassCastException.
        float scale = ((Float) anim.getAnimatedValue()).floatValue();
        View v = host.view;
        v.setScaleX(scale);
        v.setScaleY(scale);
    }
}
