/*
 * Updates a countdown overlay on each tick. It subtracts the elapsed milliseconds from (u+1)
 * seconds and converts the result to whole seconds. It then either shows that count with an "s"
 * suffix or, at zero or below, hides g and h and shows i.
 */
package unnamed;

public final class CountdownTickRunnable implements Runnable {
    public final com.tp.adx.sdk.ui.h overlay;
    public final int elapsedMs;

    public CountdownTickRunnable(com.tp.adx.sdk.ui.h overlay, int i) {
        this.overlay = overlay;
        this.elapsedMs = i;
    }

    @Override
    public final void run() {
        com.tp.adx.sdk.ui.h overlay = this.overlay;
        // E.g. u = 4 and elapsed 2500 give 5000 - 2500 = 2500, which becomes 2 after integer
        // division; the count reaches 0 once elapsed exceeds u*1000 ms.
        int i = ((overlay.u + 1) * 1000) - this.elapsedMs;
        int i2 = i / 1000;
        if (overlay.w) {
            // 0 is View.VISIBLE; when w is set, h is shown on every tick before the branch below,
            // which may hide it again at zero.
            overlay.h.setVisibility(0);
        }
        if (i2 <= 0) {
            overlay.g.setVisibility(8);
            overlay.h.setVisibility(8);
            overlay.i.setVisibility(0);
        } else {
            overlay.g.setText(i2 + "s");
        }
    }
}
