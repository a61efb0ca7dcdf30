package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Exceptions from execute are dropped unless a completion source was given. Then they are set with
 * trySetException, which leaves an already completed task unchanged.
 */
public abstract class TaskRunnable implements Runnable {

    @Nullable
    public final TaskCompletionSource completionSource;

    /**
     * Constructor for cases where the TaskRunnable doesn't need to propagate the exception to a {@link
     * TaskCompletionSource}.
     */
    public TaskRunnable() {
        this.completionSource = null;
    }

    /**
     * Constructor that allows for exception propagation to a {@link TaskCompletionSource}.
     *
     * @param completionSource to propagate exception to.
     */
    public TaskRunnable(@Nullable TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        // Only Exceptions are caught; Errors propagate out of run.
        try {
            execute();
        } catch (Exception e) {
            TaskCompletionSource source = this.completionSource;
            if (source != null) {
                source.trySetException(e);
            }
        }
    }

    /** Override this method to run the procedure you want to execute. */
    public abstract void execute();
}
