/*
 * Media3 decoder input buffer with one extra field, a subsample offset in microseconds.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public final class OffsetInputBuffer extends DecoderInputBuffer {
    public long subsampleOffsetUs;

    public OffsetInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
