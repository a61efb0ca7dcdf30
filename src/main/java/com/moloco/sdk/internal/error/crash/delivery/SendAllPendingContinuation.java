/*
 * Holds the loop state of SendPendingCrashReportsUseCaseImpl.sendAllPending while it suspends. The
 * connection type, the pending and remaining lists, the iterator position and the sent and total
 * counts stay in fields between resumes. invokeSuspend saves the resumed value, sets the sign bit
 * of label to mark a resume, and calls sendAllPending with this continuation so it can go on from
 * the saved state.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "SendPendingCrashReportsUseCase.kt",
   l = {131, 134, 145},
   m = "sendAllPending",
   c = "com.moloco.sdk.internal.error.crash.delivery.SendPendingCrashReportsUseCaseImpl"
)
public final class SendAllPendingContinuation extends ContinuationImpl {
   public SendPendingCrashReportsUseCaseImpl savedThis;
   public String connectionType;
   public List pending;
   public List remaining;
   public Iterator iterator;
   public int sentCount;
   public int totalCount;
   public Object result;
   public int label;
   public final SendPendingCrashReportsUseCaseImpl this$0;

   public SendAllPendingContinuation(SendPendingCrashReportsUseCaseImpl owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.sendAllPending((String)null, this);
   }
}
