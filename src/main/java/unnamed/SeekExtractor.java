/*
 * Declares how a caller gets an optional seek map, signals a seek position, and reads a position
 * from an input.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface SeekExtractor {

    @Nullable
    SeekMapping createSeekMap();

    void startSeek(long position);

    long readPosition(ExtractorInput input) throws IOException;
}
