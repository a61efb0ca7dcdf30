/*
 * Declares the crash-report table operations: blocking calls for counting, inserting and trimming,
 * and suspending calls for the delivery path, where each call's continuation type ties it to its
 * caller.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import com.moloco.sdk.internal.error.crash.data.PendingReportsContinuation;
import com.moloco.sdk.internal.error.crash.delivery.DeliverContinuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashReportDao {
   int countReports();

   @Nullable
   Object deleteReportById(long reportId, @NotNull DeliverContinuation continuation);

   void deleteOldestReports(int maxReports);

   @Nullable
   Object updateNotBefore(long reportId, long notBeforeMs, @NotNull DeliverContinuation continuation);

   long insertReport(@NotNull CrashReportEntity report);

   @Nullable
   Object incrementAttempts(long reportId, @NotNull DeliverContinuation continuation);

   @Nullable
   Object getAllReports(@NotNull AllReportsContinuation continuation);

   /**
    * Takes the pending-reports continuation, so it runs as a step of the repository's
    * pendingReports.
    */
   @Nullable
   Object deleteExpiredReports(long createdBeforeMs, int attemptLimit, @NotNull PendingReportsContinuation continuation);

   @Nullable
   Object getReportsForSend(long nowMs, @NotNull ReportsForSendContinuation continuation);
}
