/*
 * Parses a decimal int, mapping null and any parse failure to 0.
 */
package com.kwai.network.core;

import org.jetbrains.annotations.Nullable;

public final class NumberParser {

    public static final int parseIntOrZero(@Nullable final String value) {
        int parseInt;
        try {
            // For example, "42" gives 42 and "-7" gives -7, while "4.2", "abc" and "3000000000"
            // (above Integer.MAX_VALUE) all give 0. A result of 0 can therefore also mean the
            // input was not parseable.
            Integer parseIntegerOrNull = value == null ? null : Integer.valueOf(Integer.parseInt(value));
            if (parseIntegerOrNull == null) {
                parseInt = 0;
            } else {
                parseInt = parseIntegerOrNull.intValue();
            }
        } catch (Exception exception) {
            parseInt = 0;
        }
        return parseInt;
    }
}
