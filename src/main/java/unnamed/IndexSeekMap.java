/*
 * Seek map built from parallel arrays of sample times and byte positions, plus a fixed duration
 * and end position, and it always reports itself seekable. Seek requests search the times, and
 * time lookups search the positions.
 */
package unnamed;

public final class IndexSeekMap implements TimeSeeker {
    public final long[] timesUs;
    public final long[] positions;
    public final long durationUs;
    public final long endPosition;

    public IndexSeekMap(long[] timesUs, long[] positions, long durationUs, long endPosition) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.endPosition = endPosition;
    }

    @Override
    public final long getEndPosition() {
        return this.endPosition;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekPositionMap.Points getSeekPoints(long j) {
        long[] times = this.timesUs;
        // Picks an index through binarySearchFloor on the times; timesUs and positions must be the
        // same length and sorted ascending.
        int index = ObjectsHelper.binarySearchFloor(times, j, true);
        long timeUs = times[index];
        TimePosition timePosition = new TimePosition(timeUs, this.positions[index]);
        // A second point is added only when the found time lies before j and a later entry exists;
        // e.g. with times {0,100,200}, an index at time 100 and j=150 give points 100 and 200,
        // while an exact hit or the last entry gives one point twice.
        if (timeUs < j && index != times.length - 1) {
            int i = index + 1;
            return new SeekPositionMap.Points(timePosition, new TimePosition(times[i], this.positions[i]));
        }
        return new SeekPositionMap.Points(timePosition, timePosition);
    }

    @Override
    public final long getTimeUs(long j) {
        // Maps a byte position back to a time by searching positions, which binary search requires
        // to be sorted ascending.
        return this.timesUs[ObjectsHelper.binarySearchFloor(this.positions, j, true)];
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
