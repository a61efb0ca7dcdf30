package unnamed;

// Clears the restoring flag when the current load job ends with an error.
public final class CompletionCallback implements dq2 {
    public final TrashFragment owner;
    public final JobReference token;

    public CompletionCallback(TrashFragment owner, JobReference token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final Object invoke(Object value) {
        Throwable error = (Throwable) value;
        // A null value means the job ended normally, and the flag is left as is.
        if (error != null) {
            TrashFragment fragment = this.owner;
            // Only the job still stored in loadJob resets the flag, so a stale job ending late
            // leaves a newer restore alone.
            if (fragment.loadJob == this.token) {
                fragment.isRestoring = false;
            }
        }
        return e67.a;
    }
}
