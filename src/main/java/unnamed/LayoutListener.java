/*
 * Forwards every global layout pass of the view tree to the owning AutofillView's updateLayout, so
 * the owner is updated after each layout change.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AutofillView owner;

    public LayoutListener(AutofillView autofillView) {
        this.owner = autofillView;
    }

    @Override
    public final void onGlobalLayout() {
        this.owner.updateLayout();
    }
}
