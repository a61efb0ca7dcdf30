/*
 * Holds the resume state for the repository's suspending pendingReports call: on resumption,
 * invokeSuspend stores the incoming result, flags label and calls pendingReports again with
 * itself, so that method can pick up from the state kept here.
 */
package com.moloco.sdk.internal.error.crash.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.moloco.sdk.internal.error.crash.data.CrashReportRepositoryImpl",
   f = "CrashReportRepository.kt",
   l = {77, 81},
   m = "pendingReports"
)
public final class PendingReportsContinuation extends ContinuationImpl {
   // Repository kept across suspension points of pendingReports.
   public CrashReportRepositoryImpl savedRepository;
   public Object result;
   public int label;
   public final CrashReportRepositoryImpl repository;

   public PendingReportsContinuation(CrashReportRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Setting the sign bit marks this entry as a resumption, distinct from the label value of a
      // fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.repository.pendingReports(0L, this);
   }
}
