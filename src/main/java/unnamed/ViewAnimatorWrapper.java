/*
 * Forwards animation calls to a view's ViewPropertyAnimator while holding the view only weakly, so
 * the wrapper does not keep it alive; each method does nothing once the view has been collected.
 * Because animate() returns the same animator for a view, all the calls configure one shared
 * animation.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {

    public final WeakReference<View> viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(float alpha) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }

    }

    public final void cancel2() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }

    }

    public final void setDuration2(long duration) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }

    }

    public final void setListener2(ActionCallbacks callbacks) {
        View view = this.viewRef.get();
        if (view != null) {
            // Callbacks are wrapped together with the view in an AnimatorCallbackAdapter, and null
            // removes any listener.
            if (callbacks != null) {
                view.animate().setListener(new AnimatorCallbackAdapter(callbacks, view));
            } else {
                view.animate().setListener(null);
            }
        }

    }

    public final void setTranslationY(float translationY) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }

    }
}
