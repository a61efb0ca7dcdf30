/*
 * Forwards every scroll change reported by the view tree to the stored AutofillView's
 * handleScrollChanged.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AutofillView f$0;

    public ScrollListener(AutofillView autofillView) {
        this.f$0 = autofillView;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        this.f$0.handleScrollChanged();
    }
}
