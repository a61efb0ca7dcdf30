/*
 * On each animation frame, writes the animated value with a percent sign into the start screen's
 * progressText, so a value of 42 shows as "42%".
 */
package unnamed;

import android.animation.ValueAnimator;

import kotlin.Unit;

public final class FragmentProgressUpdater2 implements ValueAnimator.AnimatorUpdateListener {
    public final StartScreenFragment fragment;

    public FragmentProgressUpdater2(StartScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        StartScreenFragment fragment = this.fragment;
        // Frames that arrive after the fragment is detached or its view is gone are dropped, so
        // the binding is never touched without a view.
        if (fragment.isAdded() && fragment.getView() != null) {
            fragment.withBinding(fragment.binding, binding -> {
                binding.progressText.setText(animator.getAnimatedValue() + "%");
                return Unit.INSTANCE;
            });
        }
    }
}
