/*
 * Maps between playback time and byte offset for a stream whose bytes arrive at a constant
 * bitrate. The constructor derives the data size and duration from the input length. getSeekPoints
 * turns a time into an offset aligned to the block size and clamped to the data, then back into
 * the exact time of that offset.
 */
package unnamed;

public class ConstantBitrateSeekMap2 implements SeekMap {

    public final long dataStartPosition;
    public final int bitrate;
    public final long inputLength;
    public final int blockSize;
    public final boolean allowSeeking;
    public final long dataSize;
    public final long durationUs;

    public ConstantBitrateSeekMap2(long inputLength, long firstFramePosition, int bitrate, int frameSize, boolean allowSeeking) {
        this.inputLength = inputLength;
        this.dataStartPosition= firstFramePosition;
        this.bitrate = bitrate;
        this.allowSeeking = allowSeeking;
        // A frame size of -1 becomes a block of 1 byte, so offsets are not rounded.
        this.blockSize = frameSize == -1 ? 1 : frameSize;
        if (inputLength == -1L) {
            dataSize = -1L;
            // With an unknown length, dataSize stays -1 and durationUs gets a fixed negative value
            // instead of a computed one.
            durationUs = -9223372036854775807L;
        } else {
            dataSize = inputLength - dataStartPosition;
            // 8000000 = bits per byte * microseconds per second
            durationUs = (Math.max(0, dataSize) * 8000000L) / bitrate;
        }
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        boolean canSeek = dataSize != -1L || allowSeeking;
        if (!canSeek) {
            TimePosition initialPoint = new TimePosition(0, dataStartPosition);
            return new SeekMap.SeekPoints(initialPoint, initialPoint);
        }
        // Example: bitrate 128000, block 418, time 1,000,000 us gives 16000 bytes, rounded down to
        // 38 blocks = 15884. That maps back to 992,750 us, before the target, so a second point at
        // 16302 bytes (1,018,875 us) is offered if it lies inside the input.
        long unblockedSeekPosition = (timeUs * bitrate) / 8000000L;
        long seekFramePositionInt = (unblockedSeekPosition / blockSize) * blockSize;
        if (dataSize != -1L) {
            seekFramePositionInt = Math.min(seekFramePositionInt, dataSize - blockSize);
        }
        seekFramePositionInt = Math.max(seekFramePositionInt, 0);
        long seekPosition = seekFramePositionInt + dataStartPosition;
        long unblockedSeekTimeUs = (Math.max(0, seekPosition - dataStartPosition) * 8000000L) / bitrate;
        TimePosition seekPoint = new TimePosition(unblockedSeekTimeUs, seekPosition);
        if (dataSize != -1L && unblockedSeekTimeUs < timeUs) {
            long nextPosition = seekPosition + blockSize;
            if (nextPosition < inputLength) {
                long nextSeekTimeUs = (Math.max(0, nextPosition - dataStartPosition) * 8000000L) / bitrate;
                TimePosition nextSeekPoint = new TimePosition(nextSeekTimeUs, nextPosition);
                return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
            }
        }
        return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final boolean isSeekable() {
        return dataSize != -1L || allowSeeking;
    }
}
