/*
 * Runnable whose run only calls the static AnalyticsClient.a, so that call can be posted to an
 * executor or handler.
 */
package unnamed;

import com.vungle.ads.internal.AnalyticsClient;

public final class AnalyticsFlushRunnable implements Runnable {
    @Override
    public final void run() {
        AnalyticsClient.a();
    }
}
