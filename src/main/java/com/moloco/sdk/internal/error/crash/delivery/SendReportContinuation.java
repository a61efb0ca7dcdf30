/*
 * Saves the owner, the connection type, the resumed value and the step label of
 * SendPendingCrashReportsUseCaseImpl.sendReport across a suspension. On resume, invokeSuspend
 * stores the value and sets the sign bit of label so the call counts as a resume. It then calls
 * sendReport with this continuation to go on from the saved step.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "SendPendingCrashReportsUseCase.kt",
   l = 77,
   m = "sendReport",
   c = "com.moloco.sdk.internal.error.crash.delivery.SendPendingCrashReportsUseCaseImpl"
)
public final class SendReportContinuation extends ContinuationImpl {
   public SendPendingCrashReportsUseCaseImpl savedThis;
   public String connectionType;
   public Object result;
   public int label;
   public final SendPendingCrashReportsUseCaseImpl this$0;

   public SendReportContinuation(SendPendingCrashReportsUseCaseImpl owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.sendReport(0L, (String)null, this);
   }
}
