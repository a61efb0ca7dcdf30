package com.google.android.gms.tasks;

/** Stand-in for Play services' cancellation token. */
public class CancellationToken {
    volatile boolean cancelled;

    public boolean isCancellationRequested() {
        return cancelled;
    }
}
