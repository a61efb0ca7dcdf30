/*
 * Holds the error and analytics services as static lazies, each wrapping one factory. Two typed
 * getters cast the stored values for callers. The static block creates no service itself; each
 * value is built when getValue is called.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.ErrorReportingService;
import com.moloco.sdk.internal.services.ServiceRegistry;

import org.jetbrains.annotations.NotNull;

import unnamed.ErrorProviderFactory;
import unnamed.ErrorQueueFactory;
import unnamed.Lazy;
import unnamed.ServiceRegistryFactory;

public final class ErrorServiceLocator {

    @NotNull
    public static final Lazy reporterLazy;
    @NotNull
    public static final Lazy errorProviderLazy;
    @NotNull
    public static final Lazy servicesLazy;
    @NotNull
    public static final Lazy errorReporterLazy;
    @NotNull
    public static final Lazy errorQueueLazy;

    static {
        AnalyticsFactory analyticsFactory = new AnalyticsFactory(0);
        // reporterLazy holds the AnalyticsService from AnalyticsFactory variant 0.
        reporterLazy = new Lazy(analyticsFactory);
        ErrorProviderFactory errorProviderFactory = new ErrorProviderFactory();
        errorProviderLazy = new Lazy(errorProviderFactory);
        ServiceRegistryFactory serviceRegistryFactory = new ServiceRegistryFactory();
        servicesLazy = new Lazy(serviceRegistryFactory);
        ErrorReporterFactory errorReporterFactory = new ErrorReporterFactory(0);
        errorReporterLazy = new Lazy(errorReporterFactory);
        ErrorQueueFactory errorQueueFactory = new ErrorQueueFactory(1);
        errorQueueLazy = new Lazy(errorQueueFactory);
    }

    @NotNull
    public static ServiceRegistry getServices() {
        return (ServiceRegistry) servicesLazy.getValue();
    }

    @NotNull
    public static ErrorReportingService getErrorReporter() {
        return (ErrorReportingService) errorReporterLazy.getValue();
    }
}
