/*
 * Extractor for a raw AC-4 stream. sniff peeks past leading tags and requires four back-to-back
 * frame headers. init publishes one track with an unseekable seek map, and read feeds fixed-size
 * chunks to the reader. The firstFrameWritten flag links read and seek: the first chunk after
 * creation or a seek starts a packet at time zero, and seek clears the flag and resets the reader.
 */
package unnamed;

import java.io.IOException;

/**
 * Extracts data from AC-4 bitstreams (sync words 0xAC40 and 0xAC41), optionally preceded by ID3 tags.
 */
public final class Mp3Extractor implements Extractor {

    /** Maximum number of bytes searched for a frame sync while sniffing. */
    private static final int MAX_SNIFF_BYTES = 8192;
    /**
     * Size of the read buffer, and the most bytes a single read call asks for.
     */
    private static final int MAX_PACKET_SIZE_ALT = 16384;
    public final Ac4Reader reader;
    public final ParsableByteArray buffer;
    public boolean firstFrameWritten;

    /**
     * Creates a new extractor.
     */
    public Mp3Extractor() {
        this.reader = new Ac4Reader(null);
        this.buffer=new ParsableByteArray(MAX_PACKET_SIZE_ALT);
    }

    @Override
    public void init(TrackOutput output) {
        // One track with program unset, first id 0 and step 1.
        TsPayloadReader.IdGenerator trackId = new TsPayloadReader.IdGenerator(0, 1);
        reader.createTracks(output, trackId);
        output.endTracks();
        output.seekMap(new SeekPointsResult.Unseekable(-9223372036854775807L));
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Setup temporary storage for the stream
        ParsableByteArray scratch = new ParsableByteArray(10);
        int bytesSkipped = 0;
        DefaultExtractorInput peekInput = (DefaultExtractorInput) input;

        // Skip any ID3 tags
        while (true) {
            // Each tag header is 10 bytes, and a tag is recognised by its first three bytes
            // matching a fixed value.
            peekInput.peekFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            // The tag body size is a synch-safe integer after the 3 skipped bytes; for example, a
            // 100-byte body adds 110 to bytesSkipped.
            int length = scratch.readSynchSafeInt();
            bytesSkipped += length + 10;
            peekInput.advancePeekPosition(length, false);
        }
        // The peek is reset and re-advanced, so the frame search starts right after the last tag.
        peekInput.peekBufferPosition = 0;
        peekInput.advancePeekPosition(bytesSkipped, false);

        // Search for frame sync and validate frame headers
        int match = 0;
        int headerPosition = bytesSkipped;
        while (true) {
            // Retrieve the next 7 bytes
            peekInput.peekFully(scratch.data, 0, 7, false);
            scratch.setPosition(0);

            int frameSync = scratch.readUnsignedShort();

            // Either accepted sync word counts as a header, and the fourth in a row accepts the
            // stream.
            if (frameSync == 44096 || frameSync == 44097) {
                match++;
                if (match >= 4) {
                    return true;
                }
                byte[] data = scratch.data;
                int frameSize = -1;
                if (data.length >= 7) {
                    // The 16-bit size sits in bytes 2 and 3; the all-ones value switches to a
                    // 24-bit size in bytes 4 to 6 with a 7-byte header.
                    frameSize = (data[2] & 0xFF) << 8
                            | (data[3] & 0xFF);

                    int headerSize = 4;
                    if (frameSize == 0xFFFF) {
                        frameSize = (data[4] & 0xFF) << 16
                                | (data[5] & 0xFF) << 8
                                | (data[6] & 0xFF);
                        headerSize = 7;
                    }

                    // The second sync word adds 2 bytes to the header.
                    if (frameSync == 44097) {
                        headerSize += 2;
                    }

                    // For example, the first sync word with size 256 gives a 260-byte frame, so
                    // the peek advances 253 bytes past the 7 already peeked.
                    frameSize = frameSize + headerSize;
                }
                if (frameSize == -1) {
                    return false;
                }
                peekInput.advancePeekPosition(frameSize - 7, false);
            } else {
                // No sync here: restart the search one byte further on
                peekInput.peekBufferPosition = 0;
                headerPosition++;
                // The search gives up after MAX_SNIFF_BYTES start positions past the tags; each
                // retry peeks again from headerPosition.
                if (headerPosition - bytesSkipped >= MAX_SNIFF_BYTES) {
                    return false;
                }
                peekInput.advancePeekPosition(headerPosition, false);
                // A miss resets the match count, so the four headers must be consecutive.
                match = 0;
            }
        }
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        ParsableByteArray buffer = this.buffer;
        // -1 signals end of input and is passed back unchanged.
        int readBytes = input.read(buffer.data, 0, MAX_PACKET_SIZE_ALT);
        if (readBytes == -1) {
            return -1;
        }
        // Position and limit frame only the bytes just read, so stale data beyond them is never
        // consumed.
        buffer.setPosition(0);
        buffer.setLimit(readBytes);
        if (!firstFrameWritten) {
            // Only the first chunk since creation or the last seek starts a packet; later chunks
            // continue it.
            reader.packetStarted(4, 0L);
            firstFrameWritten = true;
        }
        this.reader.consume(buffer);
        return 0;
    }

    @Override
    public void seek(long position, long timeUs) {
        // Clearing the flag makes the next read start a new packet on the reset reader.
        firstFrameWritten = false;
        reader.seek();
    }

    @Override
    public void release() {
        // Do nothing.
    }
}
