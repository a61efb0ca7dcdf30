/*
 * Forwards Animator lifecycle callbacks to an ActionCallbacks instance: start goes to onStart,
 * cancel to onCancel and end to onEnd. Animator.cancel() reports the cancel and then the end, so a
 * cancelled animation reaches onCancel followed by onEnd.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final ActionCallbacks listener;
    public final View view;

    public AnimatorCallbackAdapter(ActionCallbacks actionCallbacks, View view) {
        this.listener = actionCallbacks;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.listener.onCancel();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.listener.onEnd();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.listener.onStart();
    }
}
