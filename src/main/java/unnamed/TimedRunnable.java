/*
 * Defers a call to task.a with the stored values. The constructor takes the count first, but the
 * call passes the timestamp first.
 */
package unnamed;

public final class TimedRunnable implements Runnable {
    public final yads.di5 task;
    public final long timestamp;
    public final int count;

    public TimedRunnable(int i, long j, yads.di5 task) {
        this.task = task;
        this.timestamp = j;
        this.count = i;
    }

    @Override
    public final void run() {
        this.task.a(this.timestamp, this.count);
    }
}
