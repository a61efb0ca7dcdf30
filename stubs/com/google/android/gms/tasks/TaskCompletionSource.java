package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Stand-in for Play services' TaskCompletionSource: a Task completed by hand, once. */
public class TaskCompletionSource<TResult> {
    private final SimpleTask<TResult> task = new SimpleTask<>();

    public TaskCompletionSource() {}

    public TaskCompletionSource(CancellationToken token) {}

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null, false);
    }

    public void setException(Exception e) {
        task.complete(null, e, false);
    }

    public boolean trySetResult(TResult result) {
        return task.complete(result, null, false);
    }

    public boolean trySetException(Exception e) {
        return task.complete(null, e, false);
    }

    static final class SimpleTask<T> extends Task<T> {
        private final List<Runnable> pending = new ArrayList<>();
        private boolean complete;
        private boolean canceled;
        private T result;
        private Exception exception;

        boolean complete(T result, Exception exception, boolean canceled) {
            List<Runnable> toRun;
            synchronized (this) {
                if (complete) return false;
                this.complete = true;
                this.result = result;
                this.exception = exception;
                this.canceled = canceled;
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable r : toRun) r.run();
            return true;
        }

        @Override public synchronized boolean isComplete() { return complete; }

        @Override public synchronized boolean isCanceled() { return canceled; }

        @Override public synchronized T getResult() {
            if (exception != null) throw new IllegalStateException(exception);
            return result;
        }

        @Override public synchronized Exception getException() { return exception; }

        @Override
        public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
            Runnable call = () -> executor.execute(() -> listener.onComplete(this));
            synchronized (this) {
                if (!complete) {
                    pending.add(call);
                    return this;
                }
            }
            call.run();
            return this;
        }
    }
}
