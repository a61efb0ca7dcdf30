/*
 * An Executor that hands each runnable to the wrapped executor. If that executor rejects it, the
 * RejectedExecutionException goes into the future instead of reaching the caller.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FallbackExecutor implements Executor {
    public final AbstractValueFuture.ConcurrentValueFuture future;
    public final Executor executor;

    public FallbackExecutor(Executor executor, AbstractValueFuture.ConcurrentValueFuture concurrentValueFuture) {
        this.executor = executor;
        this.future = concurrentValueFuture;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The caller of execute sees no exception, so failures must be read from the future.
            this.future.setException(e);
        }
    }
}
