/*
 * Maps time to byte positions for a constant-bitrate stream split into fixed-size frames. The
 * constructor counts whole frames after the data start and turns that count into the duration with
 * blockToTimeUs. getSeekPoints turns a time into a clamped block index and returns that block,
 * plus the next block when the target falls after the block's start.
 */
package unnamed;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final int blockSize;
    public final long blockCount;
    public final long dataStartPosition;
    public final long durationUs;
    public final ConstantBitrateHeader header;

    public ConstantBitrateSeekMap(ConstantBitrateHeader header, int blockSize, long dataStartPosition, long inputLength) {
        this.header = header;
        this.blockSize = blockSize;
        this.dataStartPosition = dataStartPosition;
        // Integer division drops a trailing partial frame: 10,500 bytes with a frameSize of 1,000
        // gives 10 blocks.
        long j = (inputLength - dataStartPosition) / header.frameSize;
        this.blockCount = j;
        this.durationUs = blockToTimeUs(j);
    }

    public final long blockToTimeUs(long block) {
        int sdkVersion = ObjectsHelper.SDK_INT;
        return ObjectsHelper.scaleLargeValue(block * this.blockSize, 1000000L, this.header.bitrate, RoundingMode.FLOOR);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // For example, bitrate 8,000, blockSize 1,000 and time 1,200,000 us give 9,600,000,000 /
        // 1,000,000,000 = 9 after integer division, which is then clamped to 0..blockCount-1.
        long clamp = ObjectsHelper.clamp((this.header.bitrate * timeUs) / (this.blockSize * 1000000L), 0L, this.blockCount - 1);
        int i = this.header.frameSize;
        long j = this.dataStartPosition;
        long blockToTimeUs = blockToTimeUs(clamp);
        TimePosition seekPoint = new TimePosition(blockToTimeUs, (i * clamp) + j);
        // In that example block 9 starts at 1,125,000 us, before the target, so blocks 9 and 10
        // are both returned unless 9 is the last block.
        if (blockToTimeUs >= timeUs || clamp == this.blockCount - 1) {
            return new SeekMap.SeekPoints(seekPoint, seekPoint);
        }
        long j2 = 1 + clamp;
        long blockToTimeUs2 = blockToTimeUs(j2);
        return new SeekMap.SeekPoints(seekPoint, new TimePosition(blockToTimeUs2, (i * j2) + j));
    }
}
