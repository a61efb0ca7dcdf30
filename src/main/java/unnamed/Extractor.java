/*
 * The methods a media extractor implements: init takes a track output, sniff and read consume
 * extractor input, and seek and release reset or end use.
 */
package unnamed;

import java.io.IOException;

public interface Extractor {
    void init(TrackOutput trackOutput);

    boolean sniff(ExtractorInput input) throws IOException;

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    void seek(long position, long timeUs);

    void release();
}
