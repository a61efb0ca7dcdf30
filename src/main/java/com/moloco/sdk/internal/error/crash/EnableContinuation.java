/*
 * Holds the state of a suspended CrashReportingServiceImpl.enable call. Its fields carry enable's
 * values across suspension points. When resumed, it stores the result it receives, sets the sign
 * bit of labelBits, and calls enable again, passing a null config and itself as the continuation.
 */
package com.moloco.sdk.internal.error.crash;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.moloco.sdk.internal.configs.ReportingConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.moloco.sdk.internal.error.crash.CrashReportingServiceImpl", f = "CrashReportingService.kt", l = {92, 109}, m = "enable")
public final class EnableContinuation extends ContinuationImpl {
    public String cacheKey;
    public ReportingConfig config;
    public int labelBits;
    public final CrashReportingServiceImpl owner;
    public Object result;
    public CrashReportingServiceImpl service;

    public EnableContinuation(CrashReportingServiceImpl service, ContinuationImpl continuation) {
        super(continuation);
        this.owner = service;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.labelBits |= 0x80000000;
        return this.owner.enable(null, this);
    }
}
