package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' Task (play-services-tasks is not on Maven Central): the result of a
 * piece of work that completes once, with a result, an exception or as cancelled.
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public boolean isSuccessful() {
        return isComplete() && !isCanceled() && getException() == null;
    }

    /**
     * The listener runs on the activity's main thread.
     */
    public Task<TResult> addOnCompleteListener(android.app.Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(activity::runOnUiThread, listener);
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(Runnable::run, listener);
    }
}
