/*
 * Argument checks that pass a NullPointerException to ErrorReporter instead of throwing it, then
 * return the value unchanged, so callers continue with the null or empty value.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class Preconditions {
    public static String requireNonEmpty(String value, @Nullable String description) {

        // An empty string counts as missing, as well as null.
        if (TextUtils.isEmpty(value)) {
            NullPointerException exception = new NullPointerException(TextJoiner.join("Argument cannot be null ", description));
            ErrorReporter.report(exception);
        }

        return value;
    }

    public static <T> T requireNonNull(T value, @Nullable String description) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(TextJoiner.join("Argument cannot be null ", description));
            ErrorReporter.report(exception);
        }

        return value;
    }
}
