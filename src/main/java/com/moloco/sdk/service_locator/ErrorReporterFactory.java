/*
 * Builds the ErrorReportingServiceImpl that ErrorServiceLocator.errorReporterLazy holds when
 * variant is 0; other variants return InstanceFactory.createForErrors().
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.ErrorReportingServiceImpl;
import com.moloco.sdk.internal.error.api.ErrorApiDefaults;
import com.moloco.sdk.internal.error.api.ErrorReportingApi;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportClient;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportLocator;

import kotlin.jvm.functions.Function0;

import yads.InstanceFactory;

public final class ErrorReporterFactory implements Function0 {
    // Selects which of the merged factory bodies runs
    public final int variant;

    public ErrorReporterFactory(int i) {
        this.variant = i;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // This ErrorReportingApi receives ErrorApiDefaults.INSTANCE as its third argument,
                // where CrashControllerFactory passes CrashHandlerFactory(0). Both use the shared
                // config service and transport client.
                return new ErrorReportingServiceImpl(SdkDevKit.getAppEnvService(), new ErrorReportingApi(ServicesLocator.getConfigService(), (TransportClient) TransportLocator.clientLazy.getValue(), ErrorApiDefaults.INSTANCE));
            default:
                return InstanceFactory.createForErrors();
        }
    }
}
