/*
 * Copies each animated value to the alpha of up to three views in a FadingViews holder, skipping
 * any that are null; the animator must produce Float values or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final FadingViews holder;

    public AlphaUpdateListener(FadingViews holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();

        FadingViews holder = this.holder;

        View view = holder.firstView;
        if (view != null) view.setAlpha(alpha);

        View view2 = holder.secondView;
        if (view2 != null) view2.setAlpha(alpha);

        View view3 = holder.thirdView;
        if (view3 != null) view3.setAlpha(alpha);
    }
}
