/*
 * Seek index over parallel arrays of byte positions and timestamps in microseconds. The
 * constructor requires equal lengths and is seekable only when the arrays are non-empty. It also
 * pads a leading zero entry when the first time is positive, so the start of the stream always has
 * a point. getSeekPoints takes the entry at ObjectsHelper.floorIndex for the query and pairs it
 * with the following entry as the two seek points.
 */
package unnamed;

public final class IndexedSeekMap2 implements SeekIndex {
    public final boolean seekable;
    public final long[] positions;
    public final long[] timesUs;
    public final long durationUs;

    public IndexedSeekMap2(long[] positions, long[] times, long durationUs) {
        // Mismatched lengths are rejected before anything is stored.
        Checks.checkArgument(positions.length == times.length);
        int length = times.length;
        this.seekable = length > 0;
        // Prepend a zero entry when the first point does not start at time zero
        if (!(!this.seekable || times[0] <= 0)) {
            int i = length + 1;
            long[] paddedPositions = new long[i];
            this.positions = paddedPositions;
            long[] paddedTimes = new long[i];
            this.timesUs = paddedTimes;
            System.arraycopy(positions, 0, paddedPositions, 1, length);
            System.arraycopy(times, 0, paddedTimes, 1, length);
        } else {
            // The caller's arrays are kept as given, with no copy, so later writes to them change
            // this index.
            this.positions = positions;
            this.timesUs = times;
        }
        this.durationUs = durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return this.seekable;
    }

    @Override
    public final SeekIndex.SeekPoints getSeekPoints(long timeUs) {
        // An unseekable index answers every query with ZERO as both points.
        if (!this.seekable) {
            TimePosition timePosition = TimePosition.ZERO;
            return new SeekIndex.SeekPoints(timePosition, timePosition);
        }
        long[] times = this.timesUs;
        int index = ObjectsHelper.floorIndex(times, timeUs, true);
        TimePosition timePosition2 = new TimePosition(times[index], this.positions[index]);
        // An exact hit or the last entry returns one point twice. Otherwise the next entry is the
        // second point: with times {0, 500, 900}, an index of 1 gives (500, 40) and (900, 80).
        if (times[index] == timeUs || index == times.length - 1) {
            return new SeekIndex.SeekPoints(timePosition2, timePosition2);
        }
        int next = index + 1;
        return new SeekIndex.SeekPoints(timePosition2, new TimePosition(times[next], this.positions[next]));
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
