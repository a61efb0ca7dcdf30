/*
 * Reads seven crash-reporting limits from RemoteConfig string values, each under its own key with
 * a fallback and an allowed range, and packs them into CrashReportingTunables.
 */
package com.moloco.sdk.internal.error.crash;

import org.jetbrains.annotations.NotNull;

import com.moloco.sdk.internal.services.config.RemoteConfig;

import kotlin.ranges.IntRange;
import unnamed.RangesKt;
import unnamed.Result;
import unnamed.StringNumberConversions;
import unnamed.StringUtils;

public final class CrashReportingTunablesLoader {
    @NotNull
    public static final CrashReportingTunables load(@NotNull RemoteConfig config) {
        int maxStoredReports = readIntConfig(config, "CrashReportingMaxStoredReports", 20, new IntRange(1, 200, 1));
        int maxDeliveryAttempts = readIntConfig(config, "CrashReportingMaxDeliveryAttempts", 10, new IntRange(1, 50, 1));
        // The setting is in days; multiplying by the long 86,400,000 keeps large values exact,
        // e.g. 90 days gives 7,776,000,000 ms, which is beyond int range.
        long reportTtlMs = 86400000L * readIntConfig(config, "CrashReportingReportTtlDays", 10, new IntRange(1, 90, 1));
        int maxAnrsPerScan = readIntConfig(config, "CrashReportingMaxAnrsPerScan", 5, new IntRange(1, 16, 1));
        int maxThreadsPerAnr = readIntConfig(config, "CrashReportingMaxThreadsPerAnr", 40, new IntRange(1, 250, 1));
        int maxFramesPerStack = readIntConfig(config, "CrashReportingMaxFramesPerStack", 250, new IntRange(1, 250, 1));
        int maxCauseDepth = readIntConfig(config, "CrashReportingMaxCauseDepth", 20, new IntRange(1, 20, 1));
        return new CrashReportingTunables(maxStoredReports, maxDeliveryAttempts, maxAnrsPerScan, maxThreadsPerAnr, maxFramesPerStack, maxCauseDepth, reportTtlMs);
    }

    /**
     * Trims and parses the value, then clamps it into range, e.g. " 500 " for stored reports gives
     * 200 and "0" gives 1; a missing key, "abc", or a throwing getValue gives the fallback, which
     * is returned without clamping.
     */
    public static final int readIntConfig(RemoteConfig config, String key, int fallback, IntRange range) {
        Object parsed;
        try {
            String value = config.getValue(key);
            if (value != null) {
                String string = StringUtils.trim(value).toString();
                parsed = string != null ? StringNumberConversions.toIntOrNull(string) : null;
            } else {
                parsed = null;
            }
        } catch (Throwable th) {
            // Any throwable raised while reading is captured, then treated the same as a missing
            // value.
            parsed = new Result.Failure(th);
        }
        Integer number = (Integer) (parsed instanceof Result.Failure ? null : parsed);
        return number != null ? RangesKt.coerceIn(number.intValue(), range) : fallback;
    }
}
