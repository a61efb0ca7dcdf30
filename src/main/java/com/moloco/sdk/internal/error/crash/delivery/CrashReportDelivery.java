/*
 * Contract for sending crash reports, either every pending report or one report by id, each tagged
 * with a connection type. Both methods take a continuation and return Object.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface CrashReportDelivery {
   @Nullable
   Object sendAllPending(@NotNull String connectionType, @NotNull ContinuationImpl continuation);

   @Nullable
   Object sendReport(long reportId, @NotNull String connectionType, @NotNull ContinuationImpl continuation);
}
