/*
 * Runs an action once, just before the view's next draw, then removes its own listeners. It
 * registers both as a pre-draw listener and as an attach-state listener, so if the view detaches
 * first, the pre-draw listener is removed and the action never runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final View view;

    public final Runnable action;
    public ViewTreeObserver observer;

    public OnPreDrawOnceListener(View view, Runnable runnable) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = runnable;
    }

    public static void runOnPreDraw(View view, Runnable runnable) {
        if (view != null) {
            OnPreDrawOnceListener onPreDrawOnceListener = new OnPreDrawOnceListener(view, runnable);
            view.getViewTreeObserver().addOnPreDrawListener(onPreDrawOnceListener);
            view.addOnAttachStateChangeListener(onPreDrawOnceListener);
            return;
        }
        Checks.nullPointer("view == null");
    }

    @Override
    public final boolean onPreDraw() {
        // An observer that is no longer alive throws when edited, so removal falls back to the
        // view's current observer.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets this frame go ahead and draw.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Reattaching can give the view a new observer, so the stored one is replaced and later
        // removals use the current observer.
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
