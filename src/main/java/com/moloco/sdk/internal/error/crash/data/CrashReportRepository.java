/*
 * Declares the storage side of crash-report delivery: saving a captured report with its app
 * version, reporting URL and crash time, listing reports due at a given time, and reading,
 * rescheduling, marking or deleting one report by id.
 */
package com.moloco.sdk.internal.error.crash.data;

import com.moloco.sdk.internal.error.crash.delivery.DeliverContinuation;
import com.moloco.sdk.internal.error.crash.model.CrashReport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Repository for persisting and loading crash reports for delivery. */
public interface CrashReportRepository {
   @Nullable
   Object deleteReport(long reportId, @NotNull DeliverContinuation continuation);

   @Nullable
   Object updateNotBefore(long reportId, long notBeforeMs, @NotNull DeliverContinuation continuation);

   @Nullable
   Object markAttempted(long reportId, @NotNull DeliverContinuation continuation);

   @Nullable
   Object getReport(long reportId, @NotNull DeliverContinuation continuation);

   @Nullable
   Object pendingReports(long nowMs, @NotNull ContinuationImpl continuation);

   /**
    * Takes no continuation, so it returns its result directly; the boxed id may be null.
    */
   @Nullable
   Long saveReport(@NotNull CrashReport report, @NotNull String appVersion, @NotNull String reportingUrl, long crashTimestampMs);
}
