/*
 * An ExecutorService whose three submit overloads return ListenableFuture instead of a plain
 * Future, so callers can attach completion listeners; it is also AutoCloseable.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface ListeningExecutorService extends ExecutorService, AutoCloseable {
    @Override
    public abstract ListenableFuture<?>	submit(Runnable command);

    @Override
    public abstract <T> ListenableFuture<T> submit(Callable<T> task);

    @Override
    public abstract <T> ListenableFuture<T> submit(Runnable task, T result);
}
