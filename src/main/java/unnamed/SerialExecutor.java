/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor. execute queues
 * a wrapper and starts it only when the executor is idle, and each wrapper starts the next queued
 * task when its own task ends.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements TaskExecutor {
    public final ArrayDeque<QueuedRunnable> queue;
    public final Object lock;
    public final Executor executor;
    /**
     * Holds the wrapper now running, or null when idle, and is read and written only under lock.
     */
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        this.queue = new ArrayDeque();
        this.lock = new Object();
    }

    public final void runNext() {
        Runnable r;
        this.active = r = (Runnable)this.queue.poll();
        if (r != null) {
            this.executor.execute(r);
        }

    }

    @Override
    public final void execute(Runnable command) {
        synchronized (this.lock) {
            this.queue.add(new QueuedRunnable(this, command));
            if (this.active == null) {
                this.runNext();
            }
        }

    }

    public static final class QueuedRunnable implements Runnable {
        public final SerialExecutor owner;
        public final Runnable task;

        public QueuedRunnable(SerialExecutor owner, Runnable task) {
            this.owner = owner;
            this.task = task;
        }

        @Override
        public final void run() {
            try {
                this.task.run();
            } finally {
                synchronized (this.owner.lock) {
                    this.owner.runNext();
                }
            }

        }
    }
}
