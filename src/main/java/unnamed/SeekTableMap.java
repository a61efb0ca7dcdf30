/*
 * Seek map backed by parallel arrays of times and byte positions, mapping time to position and
 * back by floor binary search. Both arrays must be the same length and ascending for those
 * searches to hold. It always reports itself seekable.
 */
package unnamed;

public final class SeekTableMap implements Seeker {

    public final long[] positions;
    public final long[] timesUs;
    public final long durationUs;
    public final long dataEndPosition;

    public SeekTableMap(long[] timesUs, long[] positions, long durationUs, long dataEndPosition) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataEndPosition = dataEndPosition;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Finds the entry at or before the requested time, then takes the matching position.
        int seekTimeIndex = PlaybackUtil.binarySearchFloor(timesUs, timeUs, true);
        long seekTimeUs = timesUs[seekTimeIndex];
        long seekPosition = positions[seekTimeIndex];
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // If the floor entry is at or past the target, or is the last entry, both seek points are
        // that entry; otherwise the following entry is the second point. Times {0, 1000, 2000}
        // with target 1500 give points at 1000 and 2000.
        if (seekTimeUs >= timeUs || seekTimeIndex == timesUs.length - 1) {
            return new SeekMap.SeekPoints(seekPoint, seekPoint);
        } else {
            SeekPoint secondSeekPoint = new SeekPoint(timesUs[seekTimeIndex + 1], positions[seekTimeIndex + 1]);
            return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
        }
    }

    @Override
    public final long getTimeUs(long position) {
        // Reverse lookup: the time of the last entry whose position is at or before the given byte
        // position.
        int index = PlaybackUtil.binarySearchFloor(positions, position, true);
        return timesUs[index];
    }

    @Override
    public final long getDataEndPosition() {
        return dataEndPosition;
    }
}
