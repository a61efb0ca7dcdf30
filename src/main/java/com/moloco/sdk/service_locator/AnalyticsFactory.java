/*
 * Builds the analytics service that ErrorServiceLocator.reporterLazy holds when variant is 0; any
 * other variant returns InstanceFactory.createForAnalytics() instead.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.analytics.AnalyticsService;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.TimeService;

import kotlin.jvm.functions.Function0;

import yads.InstanceFactory;

public final class AnalyticsFactory implements Function0 {
    // Selects which of the merged factory bodies runs
    public final int variant;

    public AnalyticsFactory(int i) {
        this.variant = i;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Combines the persistent transport from NetworkLocator, a new EventsService built
                // on each call, and the shared time service read from EventsLocator.eventsLazy.
                return new AnalyticsService(NetworkLocator.getNetworkStatus(), EventsLocator.createEventsService(), (TimeService) EventsLocator.eventsLazy.getValue());
            default:
                return InstanceFactory.createForAnalytics();
        }
    }
}
