package com.kwai.network.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.CoroutineError;

/**
 * Holds one result from a callable and delivers it to listeners on the main thread. The callable
 * runs either synchronously or on the executor, with an observer thread polling the FutureTask.
 */
public class LottieTask<T> {
    public static Executor DEFAULT_EXECUTOR;

    static {
        ExecutorService service;
        // Lookup and creation share the ExecutorPools lock, so two callers cannot both create a
        // pool.
        synchronized (ExecutorPools.class) {
            Logger2.debug(ExecutorPools.TAG, "forKsImageLoaderTask");
            // Reuse the cached pool while it is still reachable
            Reference<ExecutorService> reference = ExecutorPools.executors.get("ksImageLoaderTask");
            if (reference != null && reference.get() != null) {
                service = reference.get();
            } else {
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                ExecutorPools.NamedThreadFactory threadFactory = new ExecutorPools.NamedThreadFactory(5, "uil-pool-");
                PooledExecutor executor = new PooledExecutor(ExecutorPools.getPoolParam("ksImageLoaderTask", 1, 3),
                        ExecutorPools.getPoolParam("ksImageLoaderTask", 2, 3),
                        ExecutorPools.getPoolParam("ksImageLoaderTask", 3, 60), TimeUnit.SECONDS, queue, threadFactory);
                Map<String, WeakReference<ExecutorService>> executors = ExecutorPools.executors;
                // The pool is stored weakly. The strong reference in DEFAULT_EXECUTOR keeps it
                // reachable.
                executors.put("ksImageLoaderTask", new WeakReference<ExecutorService>(executor));
                service = executor;
            }
        }
        DEFAULT_EXECUTOR = service;
    }

    public final Set<LottieListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>(1);

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    public Thread observerThread;

    @Nullable
    public volatile ErrorResult<T> result = null;

    public final FutureTask<ErrorResult<T>> futureTask;

    /**
     * Runs the callable right away when runNow is set; otherwise runs it on the default executor.
     * A thrown exception becomes the task's result.
     */
    public LottieTask(Callable<ErrorResult<T>> callable, boolean runNow) {
        // With runNow the FutureTask is built but never run, and the callable is called directly.
        futureTask = new FutureTask<>(callable);

        if (runNow) {
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new ErrorResult<T>(e));
            }
        } else {
            // The observer thread waits for this future and passes its outcome to setResult.
            DEFAULT_EXECUTOR.execute(futureTask);
            // Only start the observer if the task will be running asynchronously.
            startObserver();
        }
    }

    public synchronized LottieTask<T> addSuccessListener(LottieListener<T> listener) {
        // A result that is already set is delivered at once on the calling thread, and the
        // listener is still added.
        if (result != null && result.value != null) {
            listener.onResult(result.value);
        }
        successListeners.add(listener);
        startObserver();
        return this;
    }


    public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        if (result != null && result.exception != null) {
            listener.onResult(result.exception);
        }
        failureListeners.add(listener);
        startObserver();
        return this;
    }

    /**
     * This creates a thread that continuously polls a task that was passed to LottieTask via a Callable.
     * Once that task completes, its result is set and posted to the UI thread.
     */
    public final synchronized void startObserver() {
        // The result check means listeners added after completion never start a thread.
        if ((observerThread != null && observerThread.isAlive()) || result != null) {
            // Don't start a new observer thread if:
            // 1) we are already observing the task
            // 2) the task has already completed
            return;
        }

        observerThread = new Thread("LottieTaskObserver") {
            public boolean finished = false;

            @Override
            public void run() {
                // Polls isDone in a loop with no wait until the future completes or the thread is
                // interrupted.
                while (!isInterrupted() && !finished) {
                    if (futureTask.isDone()) {
                        try {
                            setResult(futureTask.get());
                        } catch (InterruptedException | ExecutionException e) {
                            // The ExecutionException that wraps the callable's exception is stored
                            // as is, without unwrapping.
                            setResult(new ErrorResult<T>(e));
                        }
                        finished = true;
                        stopObserver();
                    }
                }
            }
        };
        observerThread.start();
        Set<String> warnedMessages = LottieWarnings.warnedMessages;
    }

    /**
     * Stop the observer thread if there are no success listeners or if there is a result.
     */
    public final synchronized void stopObserver() {
        if (observerThread == null || !observerThread.isAlive()) {
            return;
        }
        // Keeps observing while success listeners are waiting and no result exists.
        if (!successListeners.isEmpty() && result == null) {
            return;
        }
        observerThread.interrupt();
        observerThread = null;
        Set<String> warnedMessages = LottieWarnings.warnedMessages;
    }

    public final void setResult(@Nullable ErrorResult<T> result) {
        // Only the first result is kept, and its notification is posted to the main thread. A
        // second call goes to CoroutineError.raise.
        if (this.result == null) {
            this.result = result;
            mainHandler.post(new LottieFailureNotifier(this));
            return;
        }
        CoroutineError.raise("A task may only be set once.");
    }
}
