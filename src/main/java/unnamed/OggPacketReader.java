/*
 * Reassembles Ogg packets from page segments. For each packet, lacing values are summed until one
 * is below 255, and the matching bytes are appended to a shared buffer. readPacket keeps
 * segmentIndex across calls so that it can resume partway through a page; a value of -1 means a
 * new page header must be read first. readSegmentLength sets lacingOffset to the number of lacing
 * entries it used, and readPacket uses that count to move forward.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class OggPacketReader {
    public int lacingOffset;
    /**
     * 65025 is 255 × 255, the most that one page of 255 segments of 255 bytes can hold; capacity
     * is checked before each append.
     */
    public final PacketBuffer payloadBuffer = new PacketBuffer(new byte[65025], 0);
    public final OggPageHeader pageHeader = new OggPageHeader();
    public boolean pendingContinuation;
    public int segmentIndex = -1;

    public final boolean readPacket(StreamInput input) throws IOException {
        Checks.checkArgument(input != null);
        // A packet completed on the previous call is dropped here, so the buffer is cleared only
        // when the next packet begins.
        boolean z = this.pendingContinuation;
        PacketBuffer buffer = this.payloadBuffer;
        if (z) {
            this.pendingContinuation = false;
            buffer.reset(0);
        }
        while (!this.pendingContinuation) {
            OggPageHeader header = this.pageHeader;
            if (this.segmentIndex < 0) {
                if (!header.skipToNextPage(input, -1L) || !header.populate(input, true)) {
                    return false;
                }
                int bytesToSkip = header.headerSize;
                int startIndex;
                // 新页的首个包若接续上一页则一并跳过
                if ((header.type & 1) == 1 && buffer.limit == 0) {
                    // Reading from index 0 sets lacingOffset to the fragment's lacing count, so
                    // parsing starts just after that fragment.
                    bytesToSkip += readSegmentLength(0);
                    startIndex = this.lacingOffset;
                } else {
                    startIndex = 0;
                }
                try {
                    input.skipFully(bytesToSkip);
                } catch (EOFException unused) {
                    return false;
                }
                this.segmentIndex = startIndex;
            }
            int length = readSegmentLength(this.segmentIndex);
            // Index just past the lacing entries used. For example, laces 255, 255, 10 starting at
            // index 0 give a length of 520 and i3 = 3.
            int i3 = this.segmentIndex + this.lacingOffset;
            if (length > 0) {
                buffer.ensureCapacity(buffer.limit + length);
                try {
                    input.readFully(buffer.data, buffer.limit, length);
                } catch (EOFException unused) {
                    return false;
                }
                buffer.setLimit(buffer.limit + length);
                // A last lacing value of 255 means the packet goes on, so the flag stays false and
                // the loop reads more segments; any smaller value ends the loop.
                this.pendingContinuation = header.laces[i3 - 1] != 255;
            }
            // Reaching the segment count uses up the page, so the next pass or the next call reads
            // a new header.
            if (i3 == header.segmentCount) {
                i3 = -1;
            }
            this.segmentIndex = i3;
        }
        return true;
    }

    public final int readSegmentLength(int index) {
        this.lacingOffset = 0;
        int i = 0;
        int nextSegments;
        do {
            int i2 = this.lacingOffset;
            // Stops at the page's last segment even when that segment was 255 and returns the
            // partial sum.
            if ((index + i2) >= this.pageHeader.segmentCount) {
                return i;
            }
            nextSegments = this.pageHeader.laces[index + i2];
            i += nextSegments;
            this.lacingOffset = i2 + 1;
        } while (nextSegments == 255);
        return i;
    }
}
