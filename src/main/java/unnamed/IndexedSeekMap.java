/*
 * Keeps parallel arrays of timestamps and sample indices for seeking, plus two int tags built from
 * a version and a number n. getSeekPoints turns a time into a sample index and finds the floor
 * entry by binary search. It returns that entry alone on an exact match and pairs it with the next
 * entry otherwise.
 */
package unnamed;

public final class IndexedSeekMap {
    public final SampleOutput owner;
    public final long durationUs;
    public final int timescale;
    public final int tagOne;
    public final int tagTwo;
    public long[] timestamps;
    public int[] sizes;
    public int cursor;
    public int totalSize;
    public int flushCount;
    public int lastSampleIndex;
    public int bufferedCount;

    public IndexedSeekMap(int n, int version, long durationUs, int timescale, SampleOutput owner) {
        // Only versions 1 and 2 are accepted.
        Checks.checkArgument(version == 1 || version == 2);
        this.durationUs = durationUs;
        this.timescale = timescale;
        this.owner = owner;

        int highByte = version == 2 ? 1667497984 : 1651965952;

        // For example, n = 5 gives 0x30 and 0x35, so digits = 0x3530. Any n above 99 puts a
        // non-digit in the tens byte.
        int nChar1 = (n / 10) + 0x30;
        int nChar2 = (n % 10) + 0x30;
        // the ones digit goes into the higher byte, the tens digit into the lower one
        int digits = (nChar2 << 8) | nChar1;

        this.tagOne = highByte | digits;

        if (version == 2) {
            this.tagTwo = digits | 0x62640000;
        } else {
            // Version 1 gets -1 as its second tag.
            this.tagTwo = -1;
        }

        this.timestamps = new long[512];
        this.sizes = new int[512];
    }

    public final SeekPosition getSeekPoint(int index) {
        // The time is sizes[index] times the per-sample duration. With durationUs 1,000,000 and
        // timescale 25 each sample is 40,000, so the value 3 maps to 120,000.
        long timeUs = (durationUs / timescale) * sizes[index];
        long position = timestamps[index];
        return new SeekPosition(timeUs, position);
    }

    public final SeekPointsResult.Points getSeekPoints(long positionUs) {
        long sampleDuration = durationUs / timescale;
        // With the numbers above, positionUs 100,000 gives index 2.
        int seekIndex = (int) (positionUs / sampleDuration);
        int resultIndex = PlaybackUtil.binarySearchFloor(sizes, seekIndex, true, true);

        if (sizes[resultIndex] == seekIndex) {
            SeekPosition point = getSeekPoint(resultIndex);
            return new SeekPointsResult.Points(point, point);
        } else {
            SeekPosition point1 = getSeekPoint(resultIndex);
            // There is no next entry at the array end, so the floor point is returned twice.
            if (resultIndex + 1 < timestamps.length) {
                SeekPosition point2 = getSeekPoint(resultIndex + 1);
                return new SeekPointsResult.Points(point1, point2);
            } else {
                return new SeekPointsResult.Points(point1, point1);
            }
        }
    }
}
