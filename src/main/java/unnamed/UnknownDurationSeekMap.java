/*
 * Seek map that reports itself seekable with a sentinel duration and answers every seek time with
 * a single point, which pairs that time with 0 and serves as both seek points.
 */
package unnamed;

public final class UnknownDurationSeekMap implements SeekMapper {
    @Override
    public final SeekMapper.SeekPoints getSeekPoints(long timeUs) {
        TimePosition timePosition = new TimePosition(timeUs, 0L);
        return new SeekMapper.SeekPoints(timePosition, timePosition);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return -9223372036854775807L;
    }
}
