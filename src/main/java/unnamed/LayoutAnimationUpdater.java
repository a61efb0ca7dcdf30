/*
 * On every animation frame, passes the FrameLayout parameters and view fixed at construction, plus
 * the animator, to a static helper, so the helper is called once per update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

public final class LayoutAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FrameLayout.LayoutParams layoutParams;
    public final View targetView;

    public LayoutAnimationUpdater(View targetView, FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        com.kwai.network.a.w1.b(
                this.layoutParams,
                this.targetView,
                valueAnimator
        );
    }
}
