/*
 * Animator update listener that, on every frame, hands its stored FrameLayout layout params, its
 * view and the running ValueAnimator to a static helper method.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

public final class LayoutParamsAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final FrameLayout.LayoutParams layoutParams;
    public final View view;

    public LayoutParamsAnimator(View view, FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        com.kwai.network.a.w1.a(layoutParams, view, it);
    }
}
