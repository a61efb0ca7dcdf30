/*
 * Variant 0 creates a CrashReportOutcomeRecorder over the current metrics recorder, which
 * CrashLocator.crashRecorderLazy holds. Variant 1 returns Unit.INSTANCE, and any other variant
 * returns DeliveryFactory.createForRecorder().
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.acm.recorder.MetricsRecorderProvider;
import com.moloco.sdk.internal.error.crash.CrashReportOutcomeRecorder;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import yads.DeliveryFactory;

public final class CrashRecorderProvider implements Function0 {
    // Selects which of the merged factory bodies runs
    public final int variant;

    public CrashRecorderProvider(int i) {
        this.variant = i;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new CrashReportOutcomeRecorder(MetricsRecorderProvider.instance.getRecorder());
            case 1:
                // Variant 1 builds no service; its result is only Kotlin's Unit singleton.
                return Unit.INSTANCE;
            default:
                return DeliveryFactory.createForRecorder();
        }
    }
}
