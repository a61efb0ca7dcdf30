/*
 * Writes messages to Android's log under the tag kh. Debug output is behind a volatile flag that
 * any thread can switch.
 */
package com.kwai.network.core;

import android.util.Log;

public final class KhLogger {

    public static volatile boolean debugEnabled;

    public static void printLog(int level, Throwable throwable, String msg, Object... args) {
        // Formatting runs only when arguments are given, so a message without arguments prints as
        // is, even if it contains percent signs.
        if (args.length > 0) {
            msg = String.format(msg, args);
        }
        if (throwable != null) {
            // When a throwable is passed, a null message takes the throwable's message, and the
            // stack trace is appended on a new line.
            if (msg == null) msg = throwable.getMessage();
            msg = String.format("%1$s\n%2$s", msg, Log.getStackTraceString(throwable));
        }
        Log.println(level, "kh", msg);
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logDebug(String msg, Object... args) {
        if (debugEnabled) {
            printLog(Log.DEBUG, null, msg, args);
        }
    }

    public static void logException(Throwable throwable) {
        printLog(Log.ERROR, throwable, null, new Object[]{});
    }

}
