/*
 * A SeekMap that reports itself as seekable, returns the stored durationUs as its duration, and
 * gives 0 as the data end position.
 */
package unnamed;

public final class SeekMapStub implements SeekMap {
    /**
     * A public, mutable field; getDurationUs returns whatever was last assigned, or 0 before any
     * assignment.
     */
    public long durationUs;

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDataEndPosition() {
        return 0L;
    }

    public boolean isTimeUsInIndex(long j) {
        throw null;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekPointsResult.SeekPoints getSeekPoints(long j) {
        PlaybackUtil.binarySearchFloor(null, j);
        throw null;
    }

    @Override
    public long getTimeUs(long j) {
        PlaybackUtil.binarySearchFloor(null, j);
        throw null;
    }
}
