/*
 * Builds the crash detector service that CrashLocator.crashNetworkLazy holds when variant is 0;
 * other variants return ContextFactory.createForCrashControl(). Variant 0 creates a CrashDetector
 * from three parts: a filter list, an ErrorReportingApi and the current metrics recorder. The
 * ErrorReportingApi uses the shared config service and transport client.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.acm.recorder.MetricsRecorderProvider;
import com.moloco.sdk.internal.error.api.ErrorReportingApi;
import com.moloco.sdk.internal.error.crash.CrashDetector;
import com.moloco.sdk.internal.error.crash.CrashDetectorServiceImpl;
import com.moloco.sdk.internal.error.crash.filters.CrashFilter;
import com.moloco.sdk.internal.services.ConfigService;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportClient;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportLocator;

import java.util.List;

import kotlin.jvm.functions.Function0;
import unnamed.ListFactory;

import yads.ContextFactory;

public final class CrashControllerFactory implements Function0 {
    // Selects which of the merged factory bodies runs
    public final int variant;

    public CrashControllerFactory(int i) {
        this.variant = i;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The list has exactly one element, so the detector receives CrashFilter as its
                // only filter.
                List filters = ListFactory.listOf(new CrashFilter());
                // Reading these two values resolves ServicesLocator.configLazy and
                // TransportLocator.clientLazy when the detector is built.
                ConfigService configService = ServicesLocator.getConfigService();
                TransportClient transportClient = (TransportClient) TransportLocator.clientLazy.getValue();
                // The factory object itself is handed to ErrorReportingApi, so this line reads no
                // crash reporter; its variant 0 reads CrashLocator.crashReporterLazy only when
                // invoke is called.
                CrashHandlerFactory crashHandlerFactory = new CrashHandlerFactory(0);
                return new CrashDetectorServiceImpl(new CrashDetector(filters, new ErrorReportingApi(configService, transportClient, crashHandlerFactory), MetricsRecorderProvider.instance.getRecorder()));
            default:
                return ContextFactory.createForCrashControl();
        }
    }
}
