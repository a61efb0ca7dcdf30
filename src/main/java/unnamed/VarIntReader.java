/*
 * Decodes variable-length integers by peeking their bytes from the input into an eight-byte
 * scratch buffer. bytesRead keeps a running total of the bytes decoded.
 */
package unnamed;

import java.io.IOException;

public final class VarIntReader {
    public int bytesRead;

    public final ParsableBuffer scratch = new ParsableBuffer(8);

    // Reads a variable-length integer whose length is given by the leading zero bits of the first byte.
    public final long readVarInt(PeekableInput input) throws IOException {
        ParsableBuffer buffer = this.scratch;
        byte[] data = buffer.data;
        int i = 0;
        input.peekFully(data, 0, 1, false);
        int firstByte = buffer.data[0] & 255;
        // A zero first byte has no marker bit. In that case Long.MIN_VALUE is returned and
        // bytesRead is left unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // Each leading zero bit adds one more byte to read. For example, 0x40 ends the loop with
        // mask 0x40 and one extra byte.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clearing the marker bit keeps the remaining bits as the high part of the value. For
        // example, 0x41 followed by 0x02 decodes to (0x01 << 8) + 0x02 = 258.
        long value = firstByte & (~mask);
        input.peekFully(buffer.data, 1, extraBytes, false);
        while (i < extraBytes) {
            byte[] bytes = buffer.data;
            i++;
            value = (bytes[i] & 255) + (value << 8);
        }
        // The total counts the marker byte plus the extra bytes, so the example above adds 2.
        this.bytesRead = (extraBytes + 1) + this.bytesRead;
        return value;
    }
}
