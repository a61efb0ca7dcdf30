/*
 * Declares logging at error, warn, info and debug levels; one error overload also takes a
 * Throwable.
 */
package com.kwai.network.core;

public interface Logger3 {
    void error(String str, String str2);

    void error(String str, String str2, Throwable th);

    void warn(String str, String str2);

    void info(String str, String str2);

    void debug(String str, String str2);
}
