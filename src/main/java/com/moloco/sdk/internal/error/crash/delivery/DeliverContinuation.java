/*
 * Keeps the state of SendPendingCrashReportsUseCaseImpl.deliver across suspensions: the report id,
 * the loaded report, the owning object and the step label all survive between resumes.
 * invokeSuspend stores the resumed value and sets the sign bit of label to mark a resume. It then
 * re-enters deliver with this continuation so the method goes on from that step.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import com.moloco.sdk.internal.error.crash.model.CrashReport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "SendPendingCrashReportsUseCase.kt",
   l = {81, 85, 104, 106, 114, 118, 124},
   m = "deliver",
   c = "com.moloco.sdk.internal.error.crash.delivery.SendPendingCrashReportsUseCaseImpl"
)
public final class DeliverContinuation extends ContinuationImpl {
   public Object savedThis;
   public CrashReport report;
   public long reportId;
   public Object result;
   public int label;
   public final SendPendingCrashReportsUseCaseImpl this$0;

   public DeliverContinuation(SendPendingCrashReportsUseCaseImpl owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.deliver(0L, this);
   }
}
