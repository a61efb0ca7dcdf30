/*
 * Builds fixed-size thread pools of non-daemon threads that run at a given priority. Each thread
 * is named from uil-pool-, a pool number and a thread number.
 */
package com.kwai.network.core;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolFactory {

    public static class PriorityThreadFactory implements ThreadFactory {

        /**
         * Shared by every factory, so each new factory takes the next pool number: the first gets
         * uil-pool-1-thread-, the second uil-pool-2-thread-.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final int threadPriority;
        public final ThreadGroup group;

        public final AtomicInteger threadNumber;

        public final String namePrefix;

        public PriorityThreadFactory(int i, String str) {
            this.threadNumber = new AtomicInteger(1);
            this.threadPriority = i;
            this.group = Thread.currentThread().getThreadGroup();
            this.namePrefix = StringBuilderUtil.newBuilder(str).append(poolNumber.getAndIncrement()).append("-thread-").toString();
        }

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable r) {
            // Threads join the group of the thread that built the factory. A stack size of 0
            // requests no particular size, and daemon status inherited from the creating thread is
            // cleared.
            Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            t.setPriority(this.threadPriority);
            return t;
        }
    }

    public static Executor createExecutor(int threadPoolSize, int threadPriority, int queueType) {
        // Core and maximum size are equal, so the pool never grows past threadPoolSize and the
        // zero keep-alive does not apply to core threads. queueType 2 selects LifoBlockingQueue;
        // any other value gives an unbounded LinkedBlockingQueue.
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0, TimeUnit.MILLISECONDS, queueType == 2 ? new LifoBlockingQueue() : new LinkedBlockingQueue(), new PriorityThreadFactory(threadPriority, "uil-pool-"));
    }

    public static DefaultComponent createDefaultComponent() {
        return new DefaultComponent();
    }
}
