/*
 * A scheduled thread pool usable in try-with-resources: close() shuts it down and blocks until
 * every queued task has finished. If the closing thread is interrupted while waiting, it cancels
 * running tasks once, keeps waiting for termination, and then restores the interrupt status.
 */
package com.kwai.network.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class CloseableScheduledExecutor extends ScheduledThreadPoolExecutor
        implements AutoCloseable {

    public CloseableScheduledExecutor(int poolSize, ThreadFactory factory) {
        super(poolSize, factory);
        new ConcurrentHashMap<>();
    }

    @Override
    public void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
    }

    @Override
    public void execute(final Runnable task) {
        super.execute(task);
    }

    @Override
    public final void close() {
        if ((ExecutorService) this != ForkJoinPool.commonPool() && !isTerminated()) {
            boolean terminated = false;
            boolean interrupted = false;
            shutdown();
            // Waits in one-day slices until the pool reports termination; only an interrupt, not a
            // timeout, changes how close() proceeds.
            while (!terminated) {
                try {
                    terminated = awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        // Only the first interrupt calls shutdownNow(); later interrupts just
                        // resume waiting.
                        shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // The interrupt was consumed by awaitTermination, so the flag is set again for the
            // caller to see.
            if (interrupted)
                Thread.currentThread().interrupt();
        }
    }
}
