/*
 * Runnable chosen by kind: kind 0 makes the target ContentLoadingProgressBar visible, and any
 * other kind passes the target to com.applovin.impl.q4.n.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressShowRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ProgressShowRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) obj;
                int ignored = ContentLoadingProgressBar.d;
                System.currentTimeMillis();
                // 0 is View.VISIBLE, so the bar is shown at once, with no delay or timing check.
                contentLoadingProgressBar.setVisibility(0);
                return;
            default:
                com.applovin.impl.q4.n((com.applovin.impl.q4) obj);
                return;
        }
    }
}
