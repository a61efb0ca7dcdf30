/*
 * Runnable whose selector chooses the work: case 0 completes a scheduled hover exit on an autofill
 * view, and any other selector calls a on a connection object.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.Objects;

public final class HoverExitRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public HoverExitRunnable(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                AutofillView autofillView = (AutofillView) this.target;
                // The scheduled flag is cleared first, before the stored event is checked or sent.
                autofillView.hoverExitScheduled = false;
                MotionEvent motionEvent = autofillView.lastHoverEvent;
                // A null stored event throws NullPointerException; the event must still be a hover
                // exit, otherwise the failure helper is called with the message instead of sending
                // it.
                Objects.requireNonNull(motionEvent);
                if (motionEvent.getActionMasked() == 10) {
                    autofillView.sendHoverEvent(motionEvent);
                    return;
                } else {
                    CoroutineError.fail("The ACTION_HOVER_EXIT event was not cleared.");
                    return;
                }
            default:
                ((com.zmaticoo.sdk.okhttp3.internal.connection.h) this.target).a();
                return;
        }
    }
}
