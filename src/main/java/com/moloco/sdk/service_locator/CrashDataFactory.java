/*
 * Supplies the crash-report endpoint for CrashLocator.crashDataLazy when variant is 0, and
 * otherwise returns InstanceFactory.createForCrashData().
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.crash.data.network.SentryEndpoint;

import kotlin.jvm.functions.Function0;

import yads.InstanceFactory;

public final class CrashDataFactory implements Function0 {
    // Selects which of the merged factory bodies runs
    public final int variant;

    public CrashDataFactory(int i) {
        this.variant = i;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        // CrashDeliveryFactory reads endpointUrl from this value and passes null when the value is
        // null.
        switch (this.variant) {
            case 0:
                return ((SentryEndpoint.Companion) null).create();
            default:
                return InstanceFactory.createForCrashData();
        }
    }
}
