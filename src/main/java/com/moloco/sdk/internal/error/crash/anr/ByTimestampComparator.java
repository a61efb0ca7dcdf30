/*
 * Orders exit records by timestamp, oldest first; both arguments are cast to ExitInfo, so any
 * other type fails.
 */
package com.moloco.sdk.internal.error.crash.anr;

import java.util.Comparator;

import unnamed.Comparisons;

public final class ByTimestampComparator<T> implements Comparator {
    public final int compare(Object it, Object other) {
        return Comparisons.compareValues(((ExitInfo)it).timestamp, ((ExitInfo)other).timestamp);
    }
}
