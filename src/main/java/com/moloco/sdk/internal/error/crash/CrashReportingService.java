/*
 * Contract for crash reporting: enable suspends while applying a ReportingConfig, while
 * recordException takes a Throwable and does not suspend.
 */
package com.moloco.sdk.internal.error.crash;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.moloco.sdk.internal.configs.ReportingConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CrashReportingService {

    @Nullable
    Object enable(@NotNull ReportingConfig reportingConfig, @NotNull Continuation<? super Unit> continuation);

    void recordException(@NotNull Throwable throwable);
}
