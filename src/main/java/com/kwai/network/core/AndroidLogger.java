/*
 * Sends log calls to android.util.Log, and each call is gated by the shared AppItem.enabled flag.
 */
package com.kwai.network.core;

import android.util.Log;

/**
 * 日志工具类。支持日志开关
 */
public class AndroidLogger implements Logger4 {

    /**
     * A stack trace prints only when logging is enabled and Logger2 reports debug mode. A null
     * throwable is ignored.
     */
    @Override
    public void logException(Throwable e) {
        if (AppItem.enabled && Logger2.isDebug()) {
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void logError(String tag, String msg) {
        if (AppItem.enabled) {
            Log.e(tag, msg);
        }
    }

    @Override
    public void logWarning(String tag, String msg) {
        if (AppItem.enabled) {
            Log.w(tag, msg);
        }
    }

    /**
     * Debug lines need both flags, while error, warning and info lines need only AppItem.enabled.
     */
    @Override
    public void logDebug(String tag, String msg) {
        if (AppItem.enabled && Logger2.isDebug()) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void logInfo(String tag, String msg) {
        if (AppItem.enabled) {
            Log.i(tag, msg);
        }
    }

}
