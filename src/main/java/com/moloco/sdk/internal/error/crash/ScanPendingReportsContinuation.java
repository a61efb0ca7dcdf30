/*
 * Holds the state of a suspended CrashReportingServiceImpl.scanPendingReports call. When resumed,
 * it stores the received result, sets the sign bit of labelBits, and calls scanPendingReports
 * again with itself as the continuation, so the owner can continue from its saved state.
 */
package com.moloco.sdk.internal.error.crash;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.moloco.sdk.internal.error.crash.CrashReportingServiceImpl", f = "CrashReportingService.kt", l = {214, 216}, m = "scanPendingReports")
public final class ScanPendingReportsContinuation extends ContinuationImpl {
    public int labelBits;
    public final CrashReportingServiceImpl owner;
    public Object result;
    public CrashReportingServiceImpl service;

    public ScanPendingReportsContinuation(CrashReportingServiceImpl service, ContinuationImpl continuation) {
        super(continuation);
        this.owner = service;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.labelBits |= 0x80000000;
        return this.owner.scanPendingReports(this);
    }
}
