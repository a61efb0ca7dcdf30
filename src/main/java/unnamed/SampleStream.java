/*
 * Contract for a media sample source: a readiness check, an error rethrow, reading into a decoder
 * buffer with flags, and skipping to a position.
 */
package unnamed;

import androidx.media3.exoplayer.FormatHolder;

import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;

public interface SampleStream {
    boolean isReady();

    void maybeThrowError() throws IOException;

    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
