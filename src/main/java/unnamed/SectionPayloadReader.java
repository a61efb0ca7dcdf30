/*
 * Reassembles table sections that may be spread over several transport packets and passes each
 * complete one to the wrapped reader. On packets that start a payload unit, consume reads the
 * pointer field, then collects the 3-byte section header into scratch to learn the section length.
 * It copies the body, checks the CRC when the header flags one, and hands scratch over with its
 * limit set to the section data. needsResync is set by init, seek, stuffing or a CRC mismatch, and
 * it drops packets until the next unit start.
 */
package unnamed;

public final class SectionPayloadReader implements TsPayloadReader {

    public final PesPayloadReader payloadReader;
    public final ByteArrayReader scratch;
    public boolean needsResync;

    public int payloadSize;
    /**
     * Bytes of the current section copied into scratch so far; the count carries over between
     * calls, so a split header or body resumes where it stopped.
     */
    public int bytesRead;
    public boolean hasCrc;

    public SectionPayloadReader(PesPayloadReader pesReader) {
        payloadReader = pesReader;
        scratch = new ByteArrayReader(32);
    }

    @Override
    public void init(
            TimestampAdjuster timestampAdjuster,
            TrackOutput extractorOutput,
            IdGenerator idGenerator) {
        payloadReader.init(timestampAdjuster, extractorOutput, idGenerator);
        needsResync = true;
    }

    @Override
    public void seek() {
        needsResync = true;
    }

    @Override
    public void consume(int flags, ByteArrayReader data) {
        // Bit 0 of flags marks a packet that starts a new unit; the first byte of that packet is
        // the pointer field, the distance to where the next section begins.
        boolean payloadUnitIndicator = (flags & 1) != 0;
        int offset = -1;
        if (payloadUnitIndicator) {
            int pointerField = data.readUnsignedByte();
            offset = data.position + pointerField;
        }

        if (needsResync) {
            if (!payloadUnitIndicator) {
                return;
            }
            needsResync = false;
            data.setPosition(offset);
            bytesRead = 0;
        }

        while (data.bytesLeft() > 0) {
            if (bytesRead < 3) {
                if (bytesRead == 0) {
                    int tableId = data.readUnsignedByte();
                    data.setPosition(data.position - 1);
                    // A table id of 0xFF is stuffing, so the rest of the packet holds no section
                    // and the reader waits for the next unit start.
                    if (tableId == 0xFF) {
                        needsResync = true;
                        return;
                    }
                }
                int headerBytesToRead = Math.min(data.bytesLeft(), 3 - bytesRead);
                // Copy the next header bytes into scratch.
                data.readBytes(scratch.data, bytesRead, headerBytesToRead);
                bytesRead += headerBytesToRead;
                if (bytesRead == 3) {
                    scratch.setPosition(0);
                    scratch.setLimit(3); // the section header is 3 bytes
                    scratch.skipBytes(1);
                    int sectionLeftOver = scratch.readUnsignedByte();
                    int nextByte = scratch.readUnsignedByte();
                    hasCrc = (sectionLeftOver & 0x80) != 0;
                    // Section length is the low 12 bits of header bytes 1 and 2, plus the 3 header
                    // bytes: header 0x00 0xB0 0x0D gives hasCrc true and 13 + 3 = 16 bytes.
                    payloadSize = (((sectionLeftOver & 0xF) << 8) | nextByte) + 3;
                    // Ensure there is enough space to save the entire section.
                    int capacity = scratch.data.length;
                    if (capacity < payloadSize) {
                        // Grows scratch by at least doubling, capped at 4098, the largest size
                        // that the 12-bit length plus 3 can give.
                        scratch.ensureCapacity(Math.min(4098, Math.max(payloadSize, capacity * 2)));
                    }
                }
            } else {
                int canRead = Math.min(data.bytesLeft(), payloadSize - bytesRead);
                // Copy the remainder of the section into scratch.
                data.readBytes(scratch.data, bytesRead, canRead);
                bytesRead += canRead;
                if (bytesRead == payloadSize) {
                    if (hasCrc) {
                        byte[] sectionBytes = scratch.data;
                        int crc = -1;
                        // CRC-32 runs over the whole section, including its trailing four CRC
                        // bytes; a section whose stored CRC is correct leaves 0.
                        for (int i = 0; i < payloadSize; i++) {
                            crc = Util.CRC32_TABLE[(crc >>> 24 ^ sectionBytes[i] & 0xff) & 0xff] ^ crc << 8;
                        }
                        int sdkInt = Util.SDK_INT;
                        if (crc != 0) {
                            needsResync = true;
                            return;
                        }
                        scratch.setLimit(payloadSize - 4); // strip crc
                    } else {
                        scratch.setLimit(payloadSize);
                    }
                    scratch.setPosition(0);
                    payloadReader.consume(scratch);
                    // Resets for the next section, which the loop may read from the same packet.
                    bytesRead = 0;
                }
            }
        }
    }

}
