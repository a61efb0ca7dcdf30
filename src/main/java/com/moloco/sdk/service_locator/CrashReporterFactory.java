/*
 * Assembles the CrashReportingServiceImpl that CrashLocator.crashReporterLazy holds, from thirteen
 * constructor arguments. It combines the application context, a ReportBuilder and the crash
 * repository, scheduler and sender with app, device, user and metrics providers. It also takes the
 * outcome recorder and the ANR reporter.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ApplicationContextProvider;
import com.moloco.sdk.internal.error.crash.CrashReportOutcomeRecorder;
import com.moloco.sdk.internal.error.crash.CrashReportingServiceImpl;
import com.moloco.sdk.internal.error.crash.ReportBuilder;
import com.moloco.sdk.internal.error.crash.anr.AnrCrashReporter;
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository;
import com.moloco.sdk.internal.error.crash.delivery.CrashReportDelivery;
import com.moloco.sdk.internal.error.crash.delivery.CrashReportScheduler;
import com.moloco.sdk.internal.services.DeviceMetricsProvider;
import com.moloco.sdk.internal.services.UserIdProvider;
import com.moloco.sdk.internal.services.usertracker.UserTracker;

import kotlin.jvm.functions.Function0;

public final class CrashReporterFactory implements Function0 {
    @Override
    public final Object invoke() {
        // Arguments are evaluated left to right, so each lazy is read in this order.
        // crashDeliveryStatusLazy in turn reads crashStoreLazy, crashDataLazy and
        // crashRecorderLazy. ServicesLocator.servicesLazy is read here as the UserIdProvider.
        return new CrashReportingServiceImpl(ApplicationContextProvider.getApplicationContext(null), new ReportBuilder(CrashLocator.crashRecorder), (CrashReportRepository) CrashLocator.crashStoreLazy.getValue(), (CrashReportScheduler) CrashLocator.crashDeliveryLazy.getValue(), (CrashReportDelivery) CrashLocator.crashDeliveryStatusLazy.getValue(), SdkDevKit.getAppEnvService(), ServiceLocator.getAppInfoProvider(), ServiceLocator.getDeviceInfoProvider(), (DeviceMetricsProvider) ServiceLocator.deviceMetricsLazy.getValue(), (UserIdProvider) ServicesLocator.servicesLazy.getValue(), (UserTracker) EventsLocator.userTrackerServiceLazy.getValue(), (CrashReportOutcomeRecorder) CrashLocator.crashRecorderLazy.getValue(), (AnrCrashReporter) CrashLocator.anrRecorderLazy.getValue());
    }
}
