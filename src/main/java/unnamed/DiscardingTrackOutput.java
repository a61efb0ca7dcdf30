/*
 * Consumes media data without keeping it: reads go into one reused scratch buffer and sample bytes
 * are skipped, so parsing can move past an unwanted track.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class DiscardingTrackOutput implements TrackOutput {
    /**
     * Overwritten by every read; its length caps how much one read call consumes.
     */
    public final byte[] buffer = new byte[4096];

    @Override
    public void onFormat(com.google.android.exoplayer2.m format) { }

    @Override
    public int read(DataReader input, int length, boolean allowEndOfInput)
            throws IOException {
        // Example: a request for 10000 bytes reads at most 4096 here, so callers loop on the
        // returned count.
        int bytesRead = input.read(buffer, 0, Math.min(buffer.length, length));
        if (bytesRead == -1) {
            // End of input is returned as -1 only when the caller allows it; otherwise
            // ThrowingHelpers.throwEof is called.
            if (allowEndOfInput) return -1;
            ThrowingHelpers.throwEof();
            return 0;
        }
        return bytesRead;
    }

    @Override
    public void appendSampleData(int length, ParsableByteArray input) {
        // Skipping still advances the input position by length, keeping the parser in step.
        input.skipBytes(length);
    }

    @Override
    public void onSampleMetadata(
            long timeUs,
            int flags,
            int size,
            int offset,
            @Nullable TrackOutput.CryptoData cryptoData) {
        // do nothing
    }
}
