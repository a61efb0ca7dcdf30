/*
 * Immutable time range that copies its entries into a collection built by
 * com.google.common.collect.f.s and derives an end time from the start and the duration.
 */
package unnamed;

import java.util.List;

public final class TimeRangeInfo {
    public final com.google.common.collect.f<TimelineEntry> entries;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public TimeRangeInfo(List<TimelineEntry> list, long timeShiftUs, long liveEdgeOffsetForTrickPlayUs) {
        this.entries = com.google.common.collect.f.s(list);
        this.startTimeUs = timeShiftUs;
        // The end time set below stays unset if either input is unset; for example, a start of
        // 1,000,000 with a duration of 2,000,000 gives 3,000,000.
        this.durationUs = liveEdgeOffsetForTrickPlayUs;
        // -9223372036854775807L marks an unset time
        this.endTimeUs = (timeShiftUs == -9223372036854775807L || liveEdgeOffsetForTrickPlayUs == -9223372036854775807L) ? -9223372036854775807L : timeShiftUs + liveEdgeOffsetForTrickPlayUs;
    }
}
