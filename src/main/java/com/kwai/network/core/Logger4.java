/*
 * A logging sink with one method per severity, each taking a tag and message, plus one for
 * throwables.
 */
package com.kwai.network.core;

public interface Logger4 {
    void logDebug(String tag, String message);

    void logInfo(String tag, String message);

    void logWarning(String tag, String message);

    void logError(String tag, String message);

    void logException(Throwable throwable);
}
