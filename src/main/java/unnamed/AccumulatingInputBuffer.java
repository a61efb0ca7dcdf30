/*
 * Merges several incoming sample buffers into this one buffer. append copies the remaining bytes
 * of each sample onto the end of its own ByteBuffer and counts the sample. Once a sample is
 * already held, it refuses another when maxSampleCount is reached or the total would pass
 * 3,072,000 bytes. c() resets the count, so the next append starts a fresh batch.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class AccumulatingInputBuffer extends DecoderInputBuffer {

    /**
     * Number of samples merged since the last c() call. When it is 0, the next append is treated
     * as the first sample of a batch.
     */
    public int sampleCount;
    public long lastTimeUs;
    /**
     * Upper limit on samples per batch. It is checked only when a sample is already held, so the
     * first append is accepted even if this is 0.
     */
    public int maxSampleCount;
    public final boolean hasSamples() { return sampleCount > 0; }

    public AccumulatingInputBuffer(int defaultReplacementMode) {
        super(defaultReplacementMode);
    }

    @Override
    public final void c() {
        super.c();
        // Clearing the count makes the next append copy the h value and flag state of the first
        // sample again.
        this.sampleCount = 0;
    }

    public final boolean append(DecoderInputBuffer sampleToAppend) {
        // Any incoming sample with one of these three flag values set fails the argument check
        // instead of being merged.
        ArgumentChecks.check(!sampleToAppend.b(1073741824));
        ArgumentChecks.check(!sampleToAppend.b(268435456));
        ArgumentChecks.check(!sampleToAppend.b(4));
        if (hasSamples()) {
            if (sampleCount >= maxSampleCount) {
                return false;
            }
            ByteBuffer byteBuffer = sampleToAppend.f;
            if (byteBuffer != null) {
                // Example: with 3,071,000 bytes already written, a 2,000-byte sample would make
                // 3,073,000, so it is refused and this buffer is left untouched.
                int byteCount = byteBuffer.remaining();
                ByteBuffer ownBuffer = this.f;
                if (ownBuffer != null) {
                    // upper bound on the accumulated bytes
                    if (ownBuffer.position() + byteCount > 3072000) {
                        return false;
                    }
                }
            }
        }
        // Post-increment: only when the count was 0 does this copy h and set c to 1 for a sample
        // carrying flag 1.
        if (sampleCount++ == 0) {
            this.h = sampleToAppend.h;
            if (sampleToAppend.b(1)) {
                this.c = 1;
            }
        }
        ByteBuffer sampleData = sampleToAppend.f;
        if (sampleData != null) {
            int sampleByteCount = sampleData.remaining();
            // e is called with the exact incoming byte count before put copies those bytes and
            // advances the position.
            e(sampleByteCount);
            this.f.put(sampleData);
        }
        // Set on every accepted sample, so after a batch it holds the h value of the most recent
        // one.
        this.lastTimeUs = sampleToAppend.h;
        return true;
    }
}
