/*
 * Holds the resumable state of CrashReportLocalDataSourceImpl.getById across suspensions, with
 * savedThis, result and label kept in fields. invokeSuspend records the resumed value and sets the
 * sign bit of label, which marks this call as a resume rather than a fresh call. It then calls
 * getById with this continuation so the method can go on from the saved step.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "CrashReportLocalDataSource.kt",
   l = 66,
   m = "getById",
   c = "com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalDataSourceImpl"
)
public final class GetByIdContinuation extends ContinuationImpl {
   public CrashReportLocalDataSourceImpl savedThis;
   public Object result;
   public int label;
   public final CrashReportLocalDataSourceImpl this$0;

   public GetByIdContinuation(CrashReportLocalDataSourceImpl owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getById(0L, this);
   }
}
