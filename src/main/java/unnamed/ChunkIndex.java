package unnamed;

import java.util.Arrays;

/**
 * The arrays are parallel and indexed by chunk, held as given without copying. timesUs must be
 * ascending for the binary search.
 */
public final class ChunkIndex implements SeekMap {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final int length;
    public final long durationUs;

    /**
     * @param sizes       An array of chunk sizes for the chunks in the index.
     * @param offsets     An array of chunk offsets for the chunks in the index.
     * @param durationsUs An array holding the duration of each chunk, in microseconds.
     * @param timesUs     An array holding the presentation time of the start of each chunk,
     *                    in microseconds.
     */
    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs,
                      long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.length = sizes.length;
        if (length > 0) {
            // Total duration is the end of the last chunk: a start of 9000000 plus a duration of
            // 1000000 gives 10000000 µs.
            durationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            durationUs = 0;
        }
    }
    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // chunkIndex is used directly as an array index, so it must lie in 0..length-1.
        int chunkIndex = ObjectsHelper.binarySearchFloor(timesUs, timeUs, true);
        TimePosition seekPoint = new TimePosition(timesUs[chunkIndex], offsets[chunkIndex]);
        // A single point is returned when the chunk starts at or after the target, or when it is
        // the last chunk. Otherwise the target lies between two chunk starts and both are
        // returned. With times {0, 2000000}, a target of 1000000 gives 0 and 2000000.
        if (timesUs[chunkIndex] >= timeUs || chunkIndex == length - 1) {
            return new SeekMap.SeekPoints(seekPoint, seekPoint);
        } else {
            TimePosition nextSeekPoint = new TimePosition(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
            return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
        }
    }

    @Override
    public String toString() {
        return "ChunkIndex(length=" + length + ", sizes=" + Arrays.toString(sizes)
                + ", offsets=" + Arrays.toString(offsets)
                + ", timeUs=" + Arrays.toString(timesUs)
                + ", durationsUs=" + Arrays.toString(durationsUs) + ")";
    }
}
