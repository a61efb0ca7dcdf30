/*
 * Starts a request on whatever thread runs it and turns any Throwable from the start into a logged
 * failure instead of letting it escape run.
 */
package unnamed;

import com.tp.adx.sdk.tracking.InnerTrackingManager;
import com.tp.adx.sdk.util.InnerLog;

public final class RequestStartRunnable implements Runnable {
    public final RequestStarter starter;

    public RequestStartRunnable(RequestStarter requestStarter) {
        this.starter = requestStarter;
    }

    @Override
    public final void run() {
        RequestStarter requestStarter = this.starter;
        try {
            requestStarter.start(requestStarter.request);
        } catch (Throwable th) {
            String errorMessage = th.getMessage();
            // Failures are reported as onFailed(2, message) only when both config and its listener
            // exist; message is null if the Throwable has none.
            if (requestStarter.config != null) {
                InnerLog.d("request start error");
                InnerTrackingManager.InnerTrackingListener innerTrackingListener = requestStarter.config.val$a;
                if (innerTrackingListener != null) {
                    innerTrackingListener.onFailed(2, errorMessage);
                }
            }
        }
    }
}
