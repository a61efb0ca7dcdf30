/*
 * Immutable value of seven crash-reporting limits, six int caps and one lifetime in milliseconds.
 * Equality and hashing cover every field, so two instances with the same limits compare and hash
 * equal. CrashReportingTunablesLoader builds instances from remote settings, and ReportBuilder
 * reads the cause-depth and frame caps through a supplier.
 */
package com.moloco.sdk.internal.error.crash;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Crash-report-specific tunables, sourced from the SDK's RemoteConfig. */
public final class CrashReportingTunables {
    /**
     * Matches the loader's fallbacks; the lifetime is 10 * 24 * 60 * 60 * 1000 = 864,000,000 ms,
     * which is ten days, and the L suffixes keep that product in long arithmetic.
     */
    @NotNull
    public static final CrashReportingTunables DEFAULT =
        new CrashReportingTunables(
            /*maxStoredReports=*/ 20,
            /*maxDeliveryAttempts=*/ 10,
            /*maxAnrsPerScan=*/ 5,
            /*maxThreadsPerAnr=*/ 40,
            /*maxFramesPerStack=*/ 250,
            /*maxCauseChainDepth=*/ 20,
            /*reportTtlMs=*/ 10L * 24L * 60L * 60L * 1000L
        );

    public final int maxStoredReports;
    public final int maxDeliveryAttempts;
    /**
     * Stored in milliseconds, unlike the loader's setting, which is in days.
     */
    public final long reportTtlMs;
    public final int maxAnrsPerScan;
    public final int maxThreadsPerAnr;
    public final int maxFramesPerStack;
    public final int maxCauseChainDepth;

    /**
     * Argument order differs from field order: reportTtlMs comes last, after the six ints, so
     * positional calls must put it there.
     */
    public CrashReportingTunables(
        int maxStoredReports, int maxDeliveryAttempts,
        int maxAnrsPerScan, int maxThreadsPerAnr, int maxFramesPerStack, int maxCauseChainDepth, long reportTtlMs
    ) {
        this.maxStoredReports = maxStoredReports;
        this.maxDeliveryAttempts = maxDeliveryAttempts;
        this.reportTtlMs = reportTtlMs;
        this.maxAnrsPerScan = maxAnrsPerScan;
        this.maxThreadsPerAnr = maxThreadsPerAnr;
        this.maxFramesPerStack = maxFramesPerStack;
        this.maxCauseChainDepth = maxCauseChainDepth;
    }


    /**
     * Compares all seven fields; null or any other type fails the instanceof check and gives
     * false.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof CrashReportingTunables)) return false;
        CrashReportingTunables other = (CrashReportingTunables) o;
        if (this.maxStoredReports != other.maxStoredReports) return false;
        if (this.maxDeliveryAttempts != other.maxDeliveryAttempts) return false;
        if (this.reportTtlMs != other.reportTtlMs) return false;
        if (this.maxAnrsPerScan != other.maxAnrsPerScan) return false;
        if (this.maxThreadsPerAnr != other.maxThreadsPerAnr) return false;
        if (this.maxFramesPerStack != other.maxFramesPerStack) return false;
        if (this.maxCauseChainDepth != other.maxCauseChainDepth) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Chains each field with a multiplier of 31; Long.hashCode folds the 64-bit lifetime into
        // an int.
        int result = Integer.hashCode(this.maxStoredReports);
        result = 31 * result + Integer.hashCode(this.maxDeliveryAttempts);
        result = 31 * result + Long.hashCode(this.reportTtlMs);
        result = 31 * result + Integer.hashCode(this.maxAnrsPerScan);
        result = 31 * result + Integer.hashCode(this.maxThreadsPerAnr);
        result = 31 * result + Integer.hashCode(this.maxFramesPerStack);
        result = 31 * result + Integer.hashCode(this.maxCauseChainDepth);
        return result;
    }



    @Override
    @NotNull
    public String toString() {
        return "CrashReportingTunables(maxStoredReports=" + this.maxStoredReports + ", maxDeliveryAttempts=" + this.maxDeliveryAttempts + ", reportTtlMs=" + this.reportTtlMs + ", maxAnrsPerScan=" + this.maxAnrsPerScan + ", maxThreadsPerAnr=" + this.maxThreadsPerAnr + ", maxFramesPerStack=" + this.maxFramesPerStack + ", maxCauseChainDepth=" + this.maxCauseChainDepth + ')';
    }
}
