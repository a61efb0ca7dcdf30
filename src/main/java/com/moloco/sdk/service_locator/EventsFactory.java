/*
 * Creates an EventsTimeService whose timeSource is set to SystemTimeSource.INSTANCE before it is
 * returned; EventsLocator.eventsLazy holds it.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.events.EventsTimeService;
import com.moloco.sdk.internal.services.events.SystemTimeSource;

import kotlin.jvm.functions.Function0;

public final class EventsFactory implements Function0 {
    @Override
    public final Object invoke() {
        EventsTimeService eventsTimeService = new EventsTimeService();
        // Assigned before the instance leaves invoke, so every reader of eventsLazy gets the
        // system time source.
        eventsTimeService.timeSource = SystemTimeSource.INSTANCE;
        return eventsTimeService;
    }
}
