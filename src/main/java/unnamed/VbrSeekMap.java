/*
 * A seek map for variable-bitrate audio that converts between time and byte position using a table
 * of offsets in 256ths of dataSize, one entry per percent of duration. Without a table, the stream
 * is unseekable and every seek lands at dataStartPosition plus seekThreshold. Both directions
 * interpolate linearly between neighbouring entries, treating 256 as the entry after index 99.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class VbrSeekMap implements kt5 {
    public final long durationUs;
    public final long dataStartPosition;
    /**
     * Seek offsets are clamped to at least this many bytes past dataStartPosition, and positions
     * at or before it map to time 0.
     */
    public final int seekThreshold;

    @Nullable
    public final long[] seekTable;
    public final long dataSize;
    public final long dataEndPosition;

    public VbrSeekMap(long dataStartPosition, int seekThreshold, long durationUs, long dataSize, @Nullable long[] seekTable) {
        this.dataStartPosition = dataStartPosition;
        this.seekThreshold = seekThreshold;
        this.durationUs = durationUs;
        this.seekTable = seekTable;
        this.dataSize = dataSize;
        // A dataSize of -1 means the length is unknown, and the end position is then -1 too.
        this.dataEndPosition = dataSize != -1L ? (dataStartPosition + dataSize) : -1L;
    }

    @Override
    public final boolean isSeekable() {
        return this.seekTable != null;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final et5.a getSeekPoints(long timeUs) {
        if (!this.isSeekable()) {
            ht5 seekPoint = new ht5(0L, this.dataStartPosition + this.seekThreshold);
            return new et5.a(seekPoint, seekPoint);
        }
        long clampedTime = PlaybackUtil.constrainValue(timeUs, 0L, this.durationUs);
        // Example: duration 10,000,000 us and time 2,550,000 give percent 25.5, index 25, and
        // factor t[25] + 0.5·(t[26] − t[25]).
        double percent = clampedTime * 100.0 / (double) this.durationUs;
        double factor;
        if (percent <= 0.0) {
            factor = 0.0;
        } else if (percent >= 100.0) {
            // A factor of 256 means the end of the data.
            factor = 256.0;
        } else {
            int index = (int) percent;
            oo.e(this.seekTable);
            long[] offsetTable = this.seekTable;
            // linear interpolation between neighbouring table entries
            factor = offsetTable[index] + (percent - (double) index) * ((index == 99 ? 256.0 : offsetTable[index + 1]) - offsetTable[index]);
        }
        // Scales factor/256 by dataSize, then clamps to [seekThreshold, dataSize − 1]. Example:
        // factor 64 with dataSize 1,000,000 gives 250,000.
        long offset = Math.round(factor / 256.0 * this.dataSize);
        long clampedOffset = PlaybackUtil.constrainValue(offset, this.seekThreshold, this.dataSize - 1L);
        ht5 seekPoint = new ht5(clampedTime, this.dataStartPosition + clampedOffset);
        return new et5.a(seekPoint, seekPoint);
    }

    @Override
    public final long a() {
        return this.dataEndPosition;
    }

    @Override
    public final long getTimeUs(long position) {
        long relative = position - this.dataStartPosition;
        if (!this.isSeekable() || relative <= this.seekThreshold) {
            return 0L;
        }
        oo.e(this.seekTable);
        long[] offsetTable = this.seekTable;
        // The inverse conversion: the relative position in 256ths is looked up in the table to
        // find the bracketing index.
        double factor = relative * 256.0 / (double) this.dataSize;
        int index = PlaybackUtil.binarySearchFloor(offsetTable, (long) factor, true);
        long timeLow = this.durationUs * index / 100L;
        long offsetLow = offsetTable[index];
        int nextIndex = index + 1;
        long timeHigh = this.durationUs * (long) nextIndex / 100L;
        long offsetHigh = index == 99 ? 256L : offsetTable[nextIndex];
        // Equal neighbouring offsets would divide by zero, so the fraction is 0 in that case.
        double fraction = offsetLow == offsetHigh ? 0.0 : (factor - (double) offsetLow) / (double) (offsetHigh - offsetLow);
        // Example: duration 10,000,000 and index 25 give bounds 2,500,000 and 2,600,000; a
        // fraction of 0.5 returns 2,550,000.
        return timeLow + Math.round(fraction * (timeHigh - timeLow));
    }
}
