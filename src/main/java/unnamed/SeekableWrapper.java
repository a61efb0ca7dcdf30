/*
 * Seek map backed by a stream's seek table. It converts a target time into the table entry at or
 * before it and, when the time falls between entries, the next entry too. Each stored offset is
 * shifted by a fixed base offset.
 */
package unnamed;

public final class SeekableWrapper implements SeekPointsResult {
    public final long timeOffset;
    public final StreamMetadata index;

    public SeekableWrapper(StreamMetadata index, long timeOffset) {
        this.index = index;
        this.timeOffset = timeOffset;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.index.getDurationUs();
    }

    @Override
    public final SeekPointsResult.SeekPoints getSeekPoints(long timeUs) {
        StreamMetadata idx = this.index;
        Assertions.e(idx.seekTable);
        StreamMetadata.SeekTable stts = idx.seekTable;
        long[] timeUsTable = stts.sampleNumbers;
        long[] sampleIndexTable = stts.offsets;
        // Converts time to a sample number clamped to the range 0 to totalSamples - 1; e.g. at
        // 44100 Hz, 2,000,000 us gives sample 88200.
        long targetSampleIndex = PlaybackUtil.clamp(idx.sampleRate * timeUs / 1000000L, 0L, idx.totalSamples - 1L);

        int chunkIndex = PlaybackUtil.floorIndex(timeUsTable, targetSampleIndex, false);

        // A chunkIndex of -1 is treated as the stream start: sample 0 at stored offset 0.
        long ln = (chunkIndex == -1) ? 0L : timeUsTable[chunkIndex];
        long samplePositionOfFrame = (chunkIndex == -1) ? 0L : sampleIndexTable[chunkIndex];
        // Converts the entry's sample number back to microseconds; e.g. sample 88200 at 44100 Hz
        // gives 2,000,000.
        long timeUsOfFrame = 1000000L * ln / this.index.sampleRate;
        SeekPoint seekPoint1 = new SeekPoint(timeUsOfFrame, samplePositionOfFrame + this.timeOffset);

        // An exact hit, or a hit on the last entry, returns the same point twice; otherwise the
        // following entry becomes the second point.
        if (timeUsOfFrame != timeUs && chunkIndex != timeUsTable.length - 1) {
            chunkIndex++;
            ln = timeUsTable[chunkIndex];
            samplePositionOfFrame = sampleIndexTable[chunkIndex];
            timeUsOfFrame = 1000000L * ln / this.index.sampleRate;
            SeekPoint seekPoint2 = new SeekPoint(timeUsOfFrame, samplePositionOfFrame + this.timeOffset);

            return new SeekPointsResult.SeekPoints(seekPoint1, seekPoint2);
        } else {
            return new SeekPointsResult.SeekPoints(seekPoint1, seekPoint1);
        }
    }
}
