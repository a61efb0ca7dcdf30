package unnamed;

public final class TimestampAdjuster {
    private static final long TIME_UNSET = -9223372036854775807L;
    // First sample timestamp value meaning that no offset is applied.
    private static final long DO_NOT_OFFSET = Long.MAX_VALUE;
    // First sample timestamp value meaning that it is read from the calling thread.
    private static final long MODE_SHARED = 9223372036854775806L;
    private static final long MAX_PTS_PLUS_ONE = 8589934592L;
    private static final long MICROS_PER_SECOND = 1000000L;

    // Offset added to sample timestamps. TIME_UNSET until the first sample is adjusted.
    public long firstSampleTimestampUs;
    // The desired timestamp of the first sample, or DO_NOT_OFFSET or MODE_SHARED.
    public long lastSampleTimeUs;

    // The last timestamp passed to adjustSampleTimestamp, or TIME_UNSET.
    public long lastAdjustedTimestampUs;
    // First sample timestamp of the calling thread, used with MODE_SHARED.
    public final ThreadLocal<Long> threadLocalLastAdjustedTimestampUs;

    /**
     * @param firstSampleTimestampUs The desired value of the first sample timestamp, or
     *     DO_NOT_OFFSET or MODE_SHARED.
     */
    public TimestampAdjuster(long firstSampleTimestampUs) {
        threadLocalLastAdjustedTimestampUs = new ThreadLocal<>();
        reset(firstSampleTimestampUs);
    }

    /**
     * Returns the desired first sample timestamp, or TIME_UNSET if it is DO_NOT_OFFSET or
     * MODE_SHARED.
     */
    public synchronized long getLastSampleTimeUs() {
        return lastSampleTimeUs == DO_NOT_OFFSET || lastSampleTimeUs == MODE_SHARED ? TIME_UNSET : lastSampleTimeUs;
    }

    /**
     * Adjusts a sample timestamp. On the first call the offset is set so that the sample maps to
     * the desired first sample timestamp.
     *
     * @param sampleTimeUs The sample timestamp to adjust.
     * @return The adjusted timestamp.
     */
    public synchronized long adjustSampleTimestamp(long sampleTimeUs) {
        if (sampleTimeUs == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (firstSampleTimestampUs == TIME_UNSET) {
            // This is the first sample. Set the offset and adjust the sample timestamp to the desired
            // first sample timestamp.
            long firstSampleTimeUs =
                    lastSampleTimeUs != MODE_SHARED
                            ? lastSampleTimeUs
                            : threadLocalLastAdjustedTimestampUs.get();
            firstSampleTimestampUs = firstSampleTimeUs - sampleTimeUs;
            // Notify threads waiting for the first sample offset to be set.
            notifyAll();
        }
        lastAdjustedTimestampUs = sampleTimeUs;
        return sampleTimeUs + firstSampleTimestampUs;
    }

    public synchronized long adjustTsTimestamp(long ptsTimestamp)
    {
        // If a timestamp was adjusted before, use the 2^33 wrap of the PTS that is closest to it.
        if (ptsTimestamp == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (lastAdjustedTimestampUs != TIME_UNSET) {
            long lastPts = lastAdjustedTimestampUs * 90000 / MICROS_PER_SECOND;
            long closestWrapCount = (lastPts + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
            long ptsWrapBelow = ptsTimestamp + (MAX_PTS_PLUS_ONE * (closestWrapCount - 1));
            long ptsWrapAbove = ptsTimestamp + (MAX_PTS_PLUS_ONE * closestWrapCount);
            ptsTimestamp =
                    Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts)
                            ? ptsWrapBelow
                            : ptsWrapAbove;
        }
        return adjustSampleTimestamp(ptsTimestamp * MICROS_PER_SECOND / 90000);
    }

    public synchronized void reset(long firstSampleTimestampUs) {
        this.lastSampleTimeUs = firstSampleTimestampUs;
        this.firstSampleTimestampUs =
                firstSampleTimestampUs == DO_NOT_OFFSET ? 0
                        : TIME_UNSET;
        this.lastAdjustedTimestampUs = TIME_UNSET;
    }
}
