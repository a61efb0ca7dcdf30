/*
 * Function reference that lets PendingCrashSender report a delivery outcome and a string to a
 * CrashReportOutcomeRecorder. The recorder is bound as the receiver in CrashDeliveryFactory.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.crash.CrashReportOutcomeRecorder;
import com.moloco.sdk.internal.error.crash.delivery.DeliveryOutcome;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

public final class RecordReportOutcomeReference extends FunctionReferenceImpl implements Function2 {
    public RecordReportOutcomeReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        DeliveryOutcome deliveryOutcome = (DeliveryOutcome) obj;
        String str = (String) obj2;
        // getClass() on each argument throws a NullPointerException for a null outcome or string
        // before anything is recorded.
        deliveryOutcome.getClass();
        str.getClass();
        ((CrashReportOutcomeRecorder) this.receiver).recordReportOutcome(deliveryOutcome, str);
        return Unit.INSTANCE;
    }
}
