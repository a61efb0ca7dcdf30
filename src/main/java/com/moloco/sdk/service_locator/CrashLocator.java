/*
 * Holds the crash-reporting graph as static lazies, each wrapping one factory object. The shared
 * CrashRecorderFactory is kept as a plain factory rather than a lazy. The static block only
 * constructs factories and wraps them and calls no getValue. Dependencies between the lazies, such
 * as crashReporterLazy needing crashStoreLazy, crashDeliveryLazy and crashDeliveryStatusLazy, are
 * therefore resolved later, when getValue is called.
 */
package com.moloco.sdk.service_locator;

import org.jetbrains.annotations.NotNull;

import unnamed.CrashReportSchedulerFactory;
import unnamed.Lazy;
import unnamed.ServiceInitializer;

public final class CrashLocator {

    @NotNull
    public static final Lazy crashDataLazy;
    @NotNull
    public static final Lazy crashNetworkLazy;
    /**
     * This field is a factory, not a lazy; each invoke reloads the tunables, which ReportBuilder
     * and the repository receive.
     */
    @NotNull
    public static final CrashRecorderFactory crashRecorder;
    @NotNull
    public static final Lazy crashStoreLazy;
    @NotNull
    public static final Lazy crashDeliveryLazy;
    @NotNull
    public static final Lazy crashDeliveryStatusLazy;
    @NotNull
    public static final Lazy crashRecorderLazy;
    @NotNull
    public static final Lazy anrRecorderLazy;
    @NotNull
    public static final Lazy crashReporterLazy;

    static {
        CrashDataFactory crashDataFactory = new CrashDataFactory(0);
        crashDataLazy = new Lazy(crashDataFactory);
        CrashControllerFactory crashControllerFactory = new CrashControllerFactory(0);
        // crashNetworkLazy holds the crash detector service from CrashControllerFactory variant 0.
        crashNetworkLazy = new Lazy(crashControllerFactory);
        crashRecorder = new CrashRecorderFactory();
        CrashDataSourceFactory crashDataSourceFactory = new CrashDataSourceFactory();
        crashStoreLazy = new Lazy(crashDataSourceFactory);
        CrashReportSchedulerFactory crashReportSchedulerFactory = new CrashReportSchedulerFactory(1);
        crashDeliveryLazy = new Lazy(crashReportSchedulerFactory);
        CrashDeliveryFactory crashDeliveryFactory = new CrashDeliveryFactory(0);
        // crashDeliveryStatusLazy holds the PendingCrashSender, which CrashReporterFactory casts
        // to CrashReportDelivery.
        crashDeliveryStatusLazy = new Lazy(crashDeliveryFactory);
        CrashRecorderProvider crashRecorderProvider = new CrashRecorderProvider(0);
        // crashRecorderLazy holds the CrashReportOutcomeRecorder from CrashRecorderProvider
        // variant 0.
        crashRecorderLazy = new Lazy(crashRecorderProvider);
        ServiceInitializer serviceInitializer = new ServiceInitializer(1);
        // CrashReporterFactory casts this lazy's value to AnrCrashReporter.
        anrRecorderLazy = new Lazy(serviceInitializer);
        CrashReporterFactory crashReporterFactory = new CrashReporterFactory();
        crashReporterLazy = new Lazy(crashReporterFactory);
    }
}
