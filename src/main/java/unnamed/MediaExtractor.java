/*
 * Interface for extractors that are sniffed against input, initialized with an output sink, read
 * from, sought and released. unwrap returns the extractor itself by default.
 */
package unnamed;

import java.io.IOException;

public interface MediaExtractor {
    default MediaExtractor unwrap() {
        return this;
    }

    void init(ExtractorSink output);

    int read(ExtractorSource input, PositionHolder positionHolder) throws IOException;

    void release();

    void seek(long position, long seekPosition);

    boolean sniff(ExtractorSource input) throws IOException;
}
