/*
 * Loads the crash-reporting tunables from the app environment service and returns
 * CrashReportingTunables.DEFAULT instead if anything goes wrong.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.crash.CrashReportingTunables;
import com.moloco.sdk.internal.error.crash.CrashReportingTunablesLoader;

import kotlin.jvm.functions.Function0;
import unnamed.Result;

public final class CrashRecorderFactory implements Function0 {
    @Override
    public final Object invoke() {
        Object load;
        try {
            load = CrashReportingTunablesLoader.load(SdkDevKit.getAppEnvService());
        } catch (Throwable th) {
            load = new Result.Failure(th);
        }
        // Falls back to the default tunables when loading failed
        return load instanceof Result.Failure ? CrashReportingTunables.DEFAULT : load;
    }
}
