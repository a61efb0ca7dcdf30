/*
 * Bound two-argument function reference that forwards a DeliveryOutcome and a String to
 * recordReportOutcome on its receiver and returns Unit.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import com.moloco.sdk.internal.error.crash.CrashReportOutcomeRecorderImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

public final class RecordOutcomeRef extends FunctionReferenceImpl implements Function2 {
   public RecordOutcomeRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object outcome, Object target) {
      DeliveryOutcome p1 = (DeliveryOutcome) outcome;
      String p2 = (String) target;
      // Both arguments are checked first, so a null throws NullPointerException before the
      // recorder is reached.
      p1.getClass();
      p2.getClass();
      ((CrashReportOutcomeRecorderImpl)this.receiver).recordReportOutcome(p1, p2);
      return Unit.INSTANCE;
   }
}
