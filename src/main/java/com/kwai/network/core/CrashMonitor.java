/*
 * Keeps one pending crash record per key in the alliance_sp_config store: a message plus a
 * time_<key> timestamp. initAndReportCacheData runs once per process: it reads any stored record,
 * clears it, hands it to the callback and sets the static initialized flag. logCrashEnd checks
 * that flag; with crashCount at zero or below it clears the record, otherwise it only decrements
 * crashCount.
 */
package com.kwai.network.core;

import android.content.SharedPreferences;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Pair4;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CrashMonitor {
    @NotNull
    public static final CrashMonitor INSTANCE = new CrashMonitor();
    /**
     * Set by the first initAndReportCacheData call and never reset here, so later calls return
     * early.
     */
    public static boolean initialized;
    public static int crashCount;

    public final void clearCrashData(String str) {
        try {
            SpConfigStore.putString("alliance_sp_config", str, "");
            // A zero time alone is enough to make readCrashData return null for this key.
            SpConfigStore.putLong("alliance_sp_config", "time_" + str, 0L);
            Logger2.info("UnCatchCrashMonitor", "clearCrashData key:" + str + " :Count:" + crashCount);
        } catch (Exception e) {
            Logger2.error("UnCatchCrashMonitor", "clearCrashData key:" + str + " error", e);
        }
    }

    public final void logCrashEnd(@Nullable String str) {
        Logger2.info("UnCatchCrashMonitor", "logCrashEnd key:" + str + " :Count:" + crashCount);
        if (str == null || str.length() == 0) {
            return;
        }
        if (!initialized) {
            Logger2.info("UnCatchCrashMonitor", "logCrashStart: not init");
        } else if (crashCount <= 0) {
            clearCrashData(str);
        } else {
            crashCount--;
        }
    }

    public final Pair4<Long, String> readCrashData(String str) {
        try {
            String message = SpConfigStore.getString("alliance_sp_config", str, "");
            String timeKey = "time_" + str;
            // The time is read straight from preferences. It falls back to 0 when no context is
            // available, which makes the method return null.
            SharedPreferences prefs = ServiceManager.getContext() != null ? SpUtils.getPrefs("alliance_sp_config") : null;
            long time = prefs != null ? prefs.getLong(timeKey, 0L) : 0L;
            Logger2.info("UnCatchCrashMonitor", "readCrashData key:" + str + ",time:" + time + ",message:" + message);
            // A record counts only with both a non-empty message and a positive time.
            if (((CharSequence) message).length() <= 0 || time <= 0) {
                return null;
            }
            return new Pair4<>(Long.valueOf(time), message);
        } catch (Exception e) {
            Logger2.error("UnCatchCrashMonitor", "readCrashData error", e);
            return null;
        }
    }

    public final void initAndReportCacheData(@NotNull String str, @NotNull Function1<? super Pair4<Long, String>, Unit> callback) {
        Logger2.info("UnCatchCrashMonitor", "initAndReportCacheData:" + str);
        if (initialized) {
            Logger2.info("UnCatchCrashMonitor", "initAndReportCacheData: already inited");
            return;
        }
        initialized = true;
        try {
            Pair4<Long, String> readCrashData = readCrashData(str);
            if (readCrashData != null) {
                // The record is cleared before the callback runs. A callback that throws still
                // leaves it cleared, and the exception is only logged.
                CrashMonitor.INSTANCE.clearCrashData(str);
                callback.invoke(readCrashData);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
