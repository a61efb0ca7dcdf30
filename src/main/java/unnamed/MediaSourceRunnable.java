/*
 * Runnable that picks its work by selector: 0 passes a media period to its q callback unless the
 * period's L flag is set, and any other selector executes a pending task.
 */
package unnamed;

public final class MediaSourceRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public MediaSourceRunnable(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                com.google.android.exoplayer2.source.l mediaPeriod = (com.google.android.exoplayer2.source.l) this.target;
                if (!mediaPeriod.L) {
                    com.google.android.exoplayer2.source.n.a callback = mediaPeriod.q;
                    // getClass acts as a null check: a null q throws NullPointerException before c
                    // is called.
                    callback.getClass();
                    callback.c(mediaPeriod);
                    return;
                }
                return;
            default:
                ((PendingTask) this.target).execute();
                return;
        }
    }
}
