/*
 * Carries the state of CrashReportDeliveryImpl.enqueueAllPending between suspensions: the owner,
 * the delivered result and the step label. On resume it records the result, sets the sign bit of
 * label to mark the call as a resume, and calls enqueueAllPending again with itself.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "CrashReportDelivery.kt",
   l = 64,
   m = "enqueueAllPending",
   c = "com.moloco.sdk.internal.error.crash.delivery.CrashReportDeliveryImpl"
)
public final class EnqueueAllPendingContinuation extends ContinuationImpl {
   public CrashReportDeliveryImpl savedThis;
   public Object result;
   public int label;
   public final CrashReportDeliveryImpl this$0;

   public EnqueueAllPendingContinuation(CrashReportDeliveryImpl owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.enqueueAllPending(this);
   }
}
