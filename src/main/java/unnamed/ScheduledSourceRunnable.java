/*
 * A Runnable that captures a source, a holder, a listener and an event dispatcher. run passes the
 * holder's a and b fields, together with the listener and dispatcher, to the source's n.
 */
package unnamed;

public final class ScheduledSourceRunnable implements Runnable {
    public final com.google.android.exoplayer2.source.i.a holder;
    public final com.google.android.exoplayer2.source.i source;
    public final ExecutorCallback listener;
    public final EventDispatcher dispatcher;

    public ScheduledSourceRunnable(com.google.android.exoplayer2.source.i.a holder, com.google.android.exoplayer2.source.i source, ExecutorCallback listener, EventDispatcher dispatcher) {
        this.holder = holder;
        this.source = source;
        this.listener = listener;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // The holder's fields are read when run executes, not when the task is constructed.
        source.n(this.holder.a, this.holder.b, this.listener, this.dispatcher);
    }
}
