/*
 * Holds the user-tracking and event-time lazies and builds EventsService instances from them. The
 * lazies form a chain: userTrackerServiceLazy reads userTrackerLazy, which reads
 * PreferencesLocator.preferencesLazy.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.DeviceMetricsProvider;
import com.moloco.sdk.internal.services.NetworkStatusService;
import com.moloco.sdk.internal.services.UserIdProvider;
import com.moloco.sdk.internal.services.events.EventsService;
import com.moloco.sdk.internal.services.proto.ProtoService;
import com.moloco.sdk.internal.services.usertracker.UserTracker;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.TimeService;

import org.jetbrains.annotations.NotNull;

import unnamed.Lazy;

public final class EventsLocator {

    @NotNull
    public static final Lazy userTrackerLazy;
    @NotNull
    public static final Lazy userTrackerServiceLazy;
    @NotNull
    public static final Lazy eventsLazy;

    static {
        UserTrackerFactory userTrackerFactory = new UserTrackerFactory();
        // Holds the user-tracker repository; UserTrackerServiceFactory reads it.
        userTrackerLazy = new Lazy(userTrackerFactory);
        UserTrackerServiceFactory userTrackerServiceFactory = new UserTrackerServiceFactory();
        // Holds the UserTrackerImpl that createEventsService and CrashReporterFactory read as the
        // UserTracker.
        userTrackerServiceLazy = new Lazy(userTrackerServiceFactory);
        EventsFactory eventsFactory = new EventsFactory();
        eventsLazy = new Lazy(eventsFactory);
    }

    @NotNull
    public static EventsService createEventsService() {
        // Builds a new EventsService on every call, although all eight arguments come from shared
        // lazies or providers; AnalyticsFactory calls this once per analytics service.
        return new EventsService(ServiceLocator.getAppInfoProvider(), (NetworkStatusService) NetworkLocator.networkStatusLazy.getValue(), ServiceLocator.getDeviceInfoProvider(), (DeviceMetricsProvider) ServiceLocator.deviceMetricsLazy.getValue(), (UserTracker) userTrackerServiceLazy.getValue(), (UserIdProvider) ServicesLocator.servicesLazy.getValue(), (ProtoService) ServicesLocator.protoLazy.getValue(), (TimeService) eventsLazy.getValue());
    }
}
