package unnamed;

import java.io.IOException;

public final class VintReader {
    public int bytesRead;
    public final ScratchBuffer scratch = new ScratchBuffer(8);

    /**
     * Peeks a variable-length integer, returns its value and adds its length to bytesRead.
     * Returns Long.MIN_VALUE if the first byte is zero.
     */
    public final long readVint(PeekableInput input) throws IOException {
        int scratchPos = 0;
        input.peekFully(scratch.data, 0, 1, false);
        long types = scratch.data[0] & 0xff;
        if (types == 0) {
            return Long.MIN_VALUE;
        }
        // Leading zero bits in the first byte count the extra bytes. 0x81 reads one byte with
        // value 1, and 0x40 0x05 reads two bytes with value 5.
        int i = 128;
        while ((types & i) == 0) {
            i >>= 1;
            scratchPos++;
        }
        types ^= i;
        input.peekFully(scratch.data, 1, scratchPos, false);
        for (int j = 0; j < scratchPos; j++) {
            types = (types << 8) + (scratch.data[j + 1] & 0xff);
        }
        bytesRead += scratchPos + 1;
        return (long) types;
    }
}
