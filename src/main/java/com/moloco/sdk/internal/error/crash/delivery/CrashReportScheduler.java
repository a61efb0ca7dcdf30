/*
 * Contract for queueing delivery work: all pending reports through a suspending call, or one
 * report by id either now or after delayMs, each with a connection type.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CrashReportScheduler {
   @Nullable
   Object enqueueAllPending(@NotNull Continuation<? super Unit> continuation);

   void enqueue(long reportId, @NotNull String connectionType);

   void enqueueDelayed(long reportId, long delayMs, @NotNull String connectionType);
}
