/*
 * Keeps the state used to read timestamps out of a stream's packets: the first and last clock
 * reference values, the duration, a timestamp adjuster and a packet buffer, with flags for which
 * have been read. -9223372036854775807 marks a value that is not yet known and is also what
 * readScrTimestamp returns when no valid timestamp is found.
 */
package unnamed;

public final class TimestampReader {
    public boolean isDurationRead;
    public boolean isFirstScrValueRead;
    public boolean isLastScrValueRead;
    public long lastScrValue = -9223372036854775807L;
    public long firstScrValue = -9223372036854775807L;
    public long durationUs = -9223372036854775807L;
    public final TimestampAligner timestampAdjuster = new TimestampAligner(0L);
    public final ByteReader packetBuffer = new ByteReader();

    public static int readBigEndianInt(int offset, byte[] data) {
        // Assembles four bytes in big-endian order, so 12 34 56 78 at the offset gives 0x12345678.
        // Masking with 255 stops sign extension.
        return (data[offset + 3] & 255) | ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8);
    }

    // Decodes the timestamp packed into the next 9 bytes without moving the read position
    public static long readScrTimestamp(ByteReader buffer) {
        int position = buffer.position;
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] header = new byte[9];
        buffer.readBytes(header, 0, 9);
        buffer.setPosition(position);
        byte first = header[0];
        // The fixed marker bits in bytes 0, 2, 4, 5 and 8 must all match before the value is
        // built. The value is then assembled from seven fields of 3, 2, 8, 5, 2, 8 and 5 bits, 33
        // bits in all.
        if ((first & 196) == 68 && (header[2] & 4) == 4 && (header[4] & 4) == 4) {
            byte marker = header[5];
            if ((marker & 1) == 1 && (header[8] & 3) == 3) {
                return (((first & 56L) >> 3) << 30) | ((first & 3L) << 28) | ((header[1] & 255L) << 20) | (((header[2] & 248L) >> 3) << 15) | ((header[2] & 3L) << 13) | ((header[3] & 255L) << 5) | ((header[4] & 248L) >> 3);
            }
        }
        return -9223372036854775807L;
    }

    public final void prepareSearch(MediaInput input) {
        // Empties the packet buffer, marks the duration as read, and rewinds the input's peek
        // position.
        byte[] empty = ByteArrays.EMPTY;
        ByteReader reader = this.packetBuffer;
        reader.getClass();
        reader.reset(empty, empty.length);
        this.isDurationRead = true;
        input.resetPeekPosition();
    }
}
