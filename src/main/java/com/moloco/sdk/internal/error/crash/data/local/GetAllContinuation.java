/*
 * Holds the resumable state of CrashReportLocalDataSourceImpl.getAll between suspensions: result
 * carries the value delivered on resume and label the step to continue from. On resume,
 * invokeSuspend stores the result, sets the sign bit of label to mark a re-entry, and calls getAll
 * again with this continuation.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "CrashReportLocalDataSource.kt",
   l = 68,
   m = "getAll",
   c = "com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalDataSourceImpl"
)
public final class GetAllContinuation extends ContinuationImpl {
   public CrashReportLocalDataSourceImpl savedThis;
   public Object result;
   public int label;
   public final CrashReportLocalDataSourceImpl this$0;

   public GetAllContinuation(CrashReportLocalDataSourceImpl owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getAll(this);
   }
}
