/*
 * Returns the crash reporting service from CrashLocator.crashReporterLazy when variant is 0, and
 * otherwise returns HandlerFactory.createForCrashHandler().
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.crash.CrashReportingService;

import kotlin.jvm.functions.Function0;

import yads.HandlerFactory;

public final class CrashHandlerFactory implements Function0 {
    // Selects which of the merged factory bodies runs
    public final int variant;

    public CrashHandlerFactory(int i) {
        this.variant = i;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The reporter is looked up only when invoke runs, which lets
                // CrashControllerFactory pass this factory around without reading
                // crashReporterLazy.
                return (CrashReportingService) CrashLocator.crashReporterLazy.getValue();
            default:
                return HandlerFactory.createForCrashHandler();
        }
    }
}
