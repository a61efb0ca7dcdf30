/*
 * Wraps one object and implements three unrelated callback interfaces, each method casting the
 * wrapped target to its own type and handing it, with the argument, to a static helper.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.ironsource.X6;

public final class AnalyticsLoggerAdapter implements AnalyticsEventLogger, MapFunction, com.ironsource.c4.d {
    /**
     * Only the method that matches the target's real type can succeed; calling any other one
     * throws ClassCastException at the cast.
     */
    public final Object target;

    public AnalyticsLoggerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(X6 x6) {
        com.ironsource.sdk.controller.v.f((com.ironsource.sdk.controller.v) this.target, x6);
    }

    @Override
    public final void logEvent(String str, Bundle bundle) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.target, str, bundle);
    }

    @Override
    public final Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b.D((com.applovin.impl.sdk.ad.b) this.target, (com.applovin.impl.m5) obj);
    }
}
