/*
 * Decides whether a failed HTTP request should be retried, from the error and a flag about
 * cancellation.
 */
package unnamed;

import io.ktor.client.network.sockets.ConnectTimeoutException;
import io.ktor.client.plugins.HttpRequestTimeoutException;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

public final class TimeoutRetryPredicate implements Function3Type {
    public final boolean retryOnCancellation;

    public TimeoutRetryPredicate(boolean retryOnCancellation) {
        this.retryOnCancellation = retryOnCancellation;
    }

    @Override
    public final Object invoke(Object context, Object request, Object error) {
        Throwable cause = (Throwable) error;
        Logger logger = RetryPlugin.LOGGER;
        Throwable unwrapped = ExceptionUtils.unwrapCancellation(cause);
        // A timeout, found after unwrapping cancellation, retries only if retryOnCancellation is
        // set; any other error retries unless the original throwable is itself a cancellation.
        return !(unwrapped instanceof HttpRequestTimeoutException) && !(unwrapped instanceof ConnectTimeoutException)
                && !(unwrapped instanceof SocketTimeoutException) ? !(cause instanceof CancellationException) : this.retryOnCancellation;
    }
}
