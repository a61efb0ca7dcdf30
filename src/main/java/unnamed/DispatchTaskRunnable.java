/*
 * Runnable whose kind chooses between calling k() on target (kind 0) and passing target to the
 * static t2.a (every other value). The cast happens only inside run, so a mismatched target fails
 * there.
 */
package unnamed;

public final class DispatchTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTaskRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((com.zmaticoo.sdk.video.exo.source.d0)this.target).k();
                break;
            default:
                io.appmetrica.analytics.impl.t2.a((io.appmetrica.analytics.impl.t2)this.target);
                break;
        }
    }
}
