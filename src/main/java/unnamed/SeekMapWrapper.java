/*
 * A constant-bitrate seek map that reports no known data end (-1) and converts a byte position
 * into microseconds using the bitrate.
 */
package unnamed;

public final class SeekMapWrapper extends ConstantBitrateSeekMap2 implements TimeSeeker {
    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    @Override
    public final long getTimeUs(long position) {
        // Example: 16,000 bytes past the data start at 128,000 bit/s gives 16,000 × 8,000,000 /
        // 128,000 = 1,000,000 µs. Positions before the start clamp to 0.
        return Math.max(0L, position - this.dataStartPosition) * 8000000L / this.bitrate;
    }

    public SeekMapWrapper(long j, long j2, int i, int i2, boolean z) {
        super(j, j2, i, i2, z);
    }
}
