/*
 * Disposable that cancels a pending task: dispose removes the stored task from the host's handler,
 * so it won't run if it has not started yet.
 */
package unnamed;

public final class CallbackCanceller implements Disposable {
    public final HandlerHost host;
    public final PendingTask pendingRunnable;

    @Override
    public final void dispose() {
        PendingTask runnable = this.pendingRunnable;
        this.host.handler.removeCallbacks(runnable);
    }

    public CallbackCanceller(HandlerHost host, PendingTask pendingRunnable) {
        this.host = host;
        this.pendingRunnable = pendingRunnable;
    }

}
