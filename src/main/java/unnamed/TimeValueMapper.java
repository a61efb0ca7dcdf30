/*
 * Maps a TimeRangeInfo to its startTimeUs as a Long, returning 0 in place of -9223372036854775807.
 */
package unnamed;

public final class TimeValueMapper implements MapFunction {
    public TimeValueMapper() {
    }

    @Override
    public Object apply(Object obj) {
        long value;
        value = ((TimeRangeInfo) obj).startTimeUs;
        if (value == -9223372036854775807L) {
            return 0L;
        }
        return Long.valueOf(value);
    }
}
