/*
 * Drops a set number of frames from the start and end of an audio stream. b arms a flag that c
 * uses to size a holding buffer for the end trim and a start-trim counter. queueInput discards
 * start bytes and emits input while keeping the newest bytes back, and trimmedFrames counts what
 * was dropped.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.ByteBuffer;

public final class AudioTrimmer extends androidx.media3.common.audio.b {
    public int trimStartFrames;
    public int trimEndFrames;
    public boolean inputEnded;
    public int remainingTrimFrames;
    public byte[] pendingTrimmedInputBuffer;
    public int pendingOutputSize;
    public long trimmedFrames;

    @Override
    public final AudioProcessor.a b(AudioProcessor.a format) throws AudioProcessor.UnhandledAudioFormatException {
        // Only a format whose c field is 2 is accepted; any other throws.
        if (format.c != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(format);
        }
        this.inputEnded = true;
        // With nothing to trim it returns a.e in place of the input format.
        return (this.trimStartFrames == 0 && this.trimEndFrames == 0) ? AudioProcessor.a.e : format;
    }

    @Override
    public final void c() {
        if (this.inputEnded) {
            this.inputEnded = false;
            // The buffer length is trimEndFrames times b.d, and remainingTrimFrames is scaled the
            // same way, since queueInput subtracts byte counts from it.
            this.pendingTrimmedInputBuffer = new byte[this.trimEndFrames * b.d];
            this.remainingTrimFrames = this.trimStartFrames * b.d;
        }
        this.pendingOutputSize = 0;
    }

    @Override
    public final void d() {
        if (this.inputEnded) {
            int i = this.pendingOutputSize;
            if (i > 0) {
                this.trimmedFrames += i / b.d;
            }
            this.pendingOutputSize = 0;
        }
    }

    @Override
    public final void e() {
        this.pendingTrimmedInputBuffer = MediaUtil.EMPTY_BYTES;
    }

    @Override
    public final boolean isEnded() {
        return super.isEnded() && this.pendingOutputSize == 0;
    }

    @Override
    public final ByteBuffer getOutput() {
        if (super.isEnded()) {
            int i = this.pendingOutputSize;
            if (i > 0) {
                ByteBuffer outputBuffer = f(i);
                outputBuffer.put(this.pendingTrimmedInputBuffer, 0, this.pendingOutputSize).flip();
                this.pendingOutputSize = 0;
            }
        }
        return (ByteBuffer) super.getOutput();
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int remaining = byteBuffer.limit() - position;
        if (remaining == 0) {
            return;
        }
        int skipped = Math.min(remaining, this.remainingTrimFrames);
        this.trimmedFrames += skipped / b.d;
        this.remainingTrimFrames -= skipped;
        byteBuffer.position(position + skipped);
        // While start trimming is unfinished, the consumed bytes are dropped and nothing is
        // emitted.
        if (this.remainingTrimFrames > 0) {
            return;
        }
        // The last bytes are held back so that they can still be trimmed at the end
        int i = remaining - skipped;
        // Example: with a full holding buffer of 8 and 20 new bytes, length is 20, so the 8 held
        // bytes and 12 new bytes are emitted and the last 8 new bytes are held; with 0 held and 5
        // new, length is -3, both clamps give 0 and all 5 are held.
        int length = (this.pendingOutputSize + i) - this.pendingTrimmedInputBuffer.length;
        ByteBuffer outputBuffer = f(length);
        int fromPending = MediaUtil.clamp(length, 0, this.pendingOutputSize);
        outputBuffer.put(this.pendingTrimmedInputBuffer, 0, fromPending);
        int fromInput = MediaUtil.clamp(length - fromPending, 0, i);
        byteBuffer.limit(byteBuffer.position() + fromInput);
        outputBuffer.put(byteBuffer);
        // Restores the full limit so the leftover bytes can be read into the holding buffer.
        byteBuffer.limit(position + remaining);
        int i2 = i - fromInput;
        int i3 = this.pendingOutputSize - fromPending;
        this.pendingOutputSize = i3;
        byte[] pending = this.pendingTrimmedInputBuffer;
        // Shifts unemitted held bytes to the front so new bytes can be appended after them.
        System.arraycopy(pending, fromPending, pending, 0, i3);
        byteBuffer.get(this.pendingTrimmedInputBuffer, this.pendingOutputSize, i2);
        this.pendingOutputSize += i2;
        outputBuffer.flip();
    }
}
