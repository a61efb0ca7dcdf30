/*
 * Runnable that defers one no-argument call on a stored target, with taskType choosing which of
 * three target types is cast and called.
 */
package unnamed;

import io.appmetrica.analytics.impl.B0;

public final class ComponentRunnable implements Runnable {
    public final Object target;
    public final int taskType;
    public ComponentRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object target = this.target;
        // Values other than 0 and 1 all fall to the last branch.
        switch (taskType) {
            case 0:
                ((B0) target).o();
                break;
            case 1:
                ((androidx.media3.exoplayer.source.l) target).m();
                break;
            default:
                ((com.kwai.network.a.c2) target).d();
                break;
        }
    }
}
