/*
 * Reads an audio stream's header packets and the block size of each frame packet. The first packet
 * seen builds a StreamInfo and the output format. A later packet whose first byte, masked with
 * 0x7f, equals 3 brings a seek table, which replaces the StreamInfo and creates a new Seeker. The
 * first packet that starts with byte 0xFF ends header reading, and its position becomes the
 * Seeker's offset. readDuration reads block sizes only from packets that start with 0xFF, and
 * reset(true) drops both the StreamInfo and the Seeker so the next stream rebuilds them.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class AudioHeaderCodec extends StreamReader {
    @Nullable
    public StreamInfo streamInfo;
    @Nullable
    public Seeker seeker;

    public final static class Seeker implements PageSeeker {
        public StreamInfo streamInfo;
        public StreamInfo.SeekTable seekTable;
        /**
         * Stays -1 until readHeaders records the position of the first frame packet.
         */
        public long offset;
        /**
         * A sample number waiting to be handed out by read, or -1 when there is none.
         */
        public long pendingSeek;

        // Hands out a pending seek once, encoded as a negative value.
        @Override
        public final long read(InputSource input) {
            // Adding 2 before negating keeps a pending value of 0 apart from the -1 "nothing
            // pending" result: 0 returns -2 and 100 returns -102. The field is then reset, so the
            // next call returns -1.
            long j = this.pendingSeek;
            if (j >= 0) {
                this.pendingSeek = -1L;
                return -(j + 2L);
            }
            return -1L;
        }

        @Override
        public final SeekIndex createSeekMap() {
            // This fails if no 0xFF packet arrived after the seek table, because the offset is
            // still -1.
            Checks.checkState(this.offset != -1);
            return new StreamSeekIndex(this.streamInfo, this.offset);
        }

        @Override
        public final void startSeek(long targetTimeUs) {
            long[] sampleNumbers = this.seekTable.sampleNumbers;
            // Stores the table's sample number at the index found by the floor search, so the next
            // read call hands it out once.
            this.pendingSeek = sampleNumbers[ObjectsHelper.binarySearchFloor(sampleNumbers, targetTimeUs, true)];
        }
    }

    @Override
    public final long readDuration(PacketBuffer packet) {
        byte[] data;
        data = packet.data;
        // Only packets that start with 0xFF are treated as frames. Any other packet returns -1.
        if ((data[0] & 255) == 255) {
            // The mode is the upper four bits of the third byte. For example, 0x6A gives 6.
            int headerMode = (data[2] & 255) >> 4;
            // For modes 6 and 7, the packet is moved past four bytes and one encoded long before
            // readBlockSize reads from it.
            if (headerMode == 6 || headerMode == 7) {
                packet.skipBytes(4);
                packet.readEncodedLong();
            }
            int blockSize = FrameHeaders.readBlockSize(headerMode, packet);
            int packetStart = 0;
            // Rewinding to 0 leaves the packet unconsumed for whoever reads it next.
            packet.setPosition(packetStart);
            return (long) blockSize;
        }
        return -1;
    }

    @Override
    public final boolean readHeaders(PacketBuffer packet, long position, StreamReader.SetupData setupData) {
        byte[] data = packet.data;
        boolean z;
        final StreamInfo current = this.streamInfo;
        // true tells the caller to keep feeding header packets. Only the first frame packet sets
        // it to false.
        z = true;
        // No StreamInfo means this is the first header packet of the stream.
        if (current == null) {
            StreamInfo created = new StreamInfo(data, 17);
            this.streamInfo = created;
            // The format gets the bytes from index 9 up to the packet limit.
            setupData.format = created.buildFormat(Arrays.copyOfRange(data, 9, packet.limit), null);
        } else {
            byte first = data[0];
            if ((first & 0x7f) == 3) {
                final StreamInfo.SeekTable seekTable = SeekTableParser.parse(packet);
                // Copies every field of the current StreamInfo except the seek table, which comes
                // from this packet.
                StreamInfo updated = new StreamInfo(current.minBlockSize, current.maxBlockSize, current.minFrameSize, current.maxFrameSize, current.sampleRate, current.channels, current.bitsPerSample, current.totalSamples, seekTable, current.metadata);
                this.streamInfo = updated;
                Seeker created = new Seeker();
                created.streamInfo = updated;
                created.seekTable = seekTable;
                // -1 in both fields means unset until a frame position and a seek request arrive.
                created.offset = -1L;
                created.pendingSeek = -1L;
                this.seeker = created;
            } else {
                // A first byte of -1 is 0xFF, the first frame packet, so header reading ends here.
                if (first == -1) {
                    final Seeker seeker = this.seeker;
                    // A Seeker exists only if a seek-table packet came earlier. Otherwise
                    // setupData gets no seeker.
                    if (seeker != null) {
                        seeker.offset = position;
                        setupData.seeker = seeker;
                    }
                    // Throws NullPointerException if no format was set while headers were read.
                    setupData.format.getClass();
                    z = false;
                }
            }
        }
        return z;
    }

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        // A partial reset keeps the parsed headers. Only reset(true) forces them to be read again.
        if (z) {
            this.streamInfo = null;
            this.seeker = null;
        }
    }
}
