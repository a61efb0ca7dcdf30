/*
 * Supplies the worker pool for the "async" pool type: each get() call builds a new
 * CloseableThreadPool whose sizes and keep-alive are read from ThreadPoolConfig, fed by an
 * unbounded LinkedBlockingQueue. Every call returns a separate pool.
 */
package com.kwai.network.core;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider implements ThreadPoolConfig.ExecutorSupplier {

  private static final String THREAD_POOL_TYPE = "async";

  @Override
  @NonNull
  public ExecutorService get() {
    ThreadPoolConfig.ThreadFactoryConfig factoryConfig = new ThreadPoolConfig.ThreadFactoryConfig(5, "async");
    // core size, max size and keep-alive seconds come from the "async" pool config, with defaults
    int corePoolSize = ThreadPoolConfig.readConfig(THREAD_POOL_TYPE, 1, 3);
    int maximumPoolSize = ThreadPoolConfig.readConfig(THREAD_POOL_TYPE, 2, 3);
    // The value is used as a count of seconds, matching the TimeUnit.SECONDS passed below, so the
    // default means 60 seconds.
    long keepAliveTime = ThreadPoolConfig.readConfig(THREAD_POOL_TYPE, 3, 60);
    return new CloseableThreadPool(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(),
        factoryConfig);
  }
}
