/*
 * Callback that cancels the held job with no cause on every call, ignores its argument and returns
 * Unit.
 */
package unnamed;

public final class CancelOnFailure implements Function1 {
    public final Job2 job;

    public CancelOnFailure(Job2 job) {
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        this.job.cancel(null);
        return Unit.INSTANCE;
    }
}
