/*
 * Touch listener that reports each finger lift to a TapTarget and marks whether it came within 300
 * ms of the previous lift. It never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapTouchListener implements View.OnTouchListener {
    public final TapTarget target;

    public DoubleTapTouchListener(TapTarget target) {
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action code 1 is MotionEvent.ACTION_UP.
        if (event.getAction() == 1) {
            long currentTime = System.currentTimeMillis();
            TapTarget target = this.target;
            // A negative gap covers a clock that was set back. Example: lifts at 1000 and 1200 ms
            // leave armed true for the second onTap, while lifts at 1000 and 1400 ms clear it.
            if (currentTime - target.lastTapTime < 0 || currentTime - target.lastTapTime > 300) {
                target.armed = false;
            }
            target.onTap();
            target.armed = true;
            target.lastTapTime = System.currentTimeMillis();
        }
        return false;
    }
}
