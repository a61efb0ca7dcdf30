/*
 * Function reference that lets PendingCrashSender call a NetworkAvailabilityService's
 * isNetworkAvailable() as a no-argument function.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.NetworkAvailabilityService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IsNetworkAvailableReference extends FunctionReferenceImpl implements Function0 {
    public IsNetworkAvailableReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        // receiver is the service bound in CrashDeliveryFactory; each invoke queries it afresh and
        // boxes the answer as a Boolean.
        return Boolean.valueOf(((NetworkAvailabilityService) this.receiver).isNetworkAvailable());
    }
}
