/*
 * Thread pool executor that works with try-with-resources. close shuts the pool down and blocks
 * until it terminates. The constructors and the overridden execute and beforeExecute pass straight
 * through to ThreadPoolExecutor.
 */
package com.kwai.network.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CloseableThreadPool extends ThreadPoolExecutor implements AutoCloseable {
    public CloseableThreadPool(int i2, int i3, long j2, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory) {
        super(i2, i3, j2, timeUnit, blockingQueue, threadFactory);
        new ConcurrentHashMap();
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // Nothing is done when this executor is the common ForkJoinPool or has already terminated.
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            boolean isTerminated = isTerminated();
            if (!isTerminated) {
                // shutdown refuses new tasks but lets queued and running tasks finish.
                shutdown();
                boolean z = false;
                while (!isTerminated) {
                    try {
                        // Waits in one-day slices until termination, so the wait has no overall
                        // timeout.
                        isTerminated = awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        // On the first interrupt the pool is switched to shutdownNow, which
                        // interrupts running workers and drops queued tasks. Later interrupts are
                        // swallowed and the wait goes on.
                        if (!z) {
                            shutdownNow();
                            z = true;
                        }
                    }
                }
                // The interrupt consumed by the catch is set again on the calling thread before
                // returning, so callers can still see it.
                if (z) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public CloseableThreadPool(int i2, int i3, long j2, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        super(i2, i3, j2, timeUnit, blockingQueue, threadFactory, rejectedExecutionHandler);
        new ConcurrentHashMap();
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    public void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        super.execute(runnable);
    }
}
