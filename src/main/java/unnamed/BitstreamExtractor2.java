/*
 * Reads audio from an Ogg-paged stream. It first peeks at the first page to pick a StreamReader
 * for one of three signatures, then drives that reader through a state machine in read. State 0
 * reads header packets until the format is known and a seeker is chosen. State 2 runs the seeker,
 * sends the seek map once and writes packets as samples. State 3 reports end of input. init must
 * run before read, and seek clears the page parser and either resets the reader or starts a
 * granule seek.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.IOException;
import java.util.Arrays;

public final class BitstreamExtractor2 implements MediaExtractor {
    public ExtractorOutput extractorOutput;
    /**
     * Set by sniffBitstream and null until a sniff succeeds; read sniffs again on every call while
     * it is null.
     */
    public StreamReader reader;
    /**
     * Makes sure the single track is created, the track list is ended and the reader is wired up
     * only once per extractor.
     */
    public boolean tracksInitialized;

    /**
     * Returns true only for a page whose type has bit 2 set and whose first few body bytes match
     * one of the signatures, and sets reader as a side effect. The body is taken with peekFully,
     * and read resets the peek position afterwards.
     */
    public final boolean sniffBitstream(ExtractorInput input) throws IOException {
        OggPageHeader pageHeader = new OggPageHeader();
        if (pageHeader.populate(input, true) && (pageHeader.type & 2) == 2) {
            // At most 8 body bytes are examined. A page with a 3-byte body fails the first
            // signature test, because bytesLeft must be at least 5.
            int length = Math.min(pageHeader.bodySize, 8);
            ParsableByteArray scratch = new ParsableByteArray(length);
            input.peekFully(scratch.data, 0, length);
            scratch.setPosition(0);
            // 0x7F followed by the "FLAC" marker
            if (scratch.bytesLeft() >= 5 && scratch.readUnsignedByte() == 127 && scratch.readUnsignedInt() == 1179402563L) {
                this.reader = new AudioHeaderCodec();
            } else {
                // Rewinds so each later signature test starts from the first byte again.
                scratch.setPosition(0);
                boolean isVorbis = false;
                try {
                    // A ParserException from the Vorbis test is swallowed, so a malformed
                    // candidate falls through to the Opus test instead of ending the sniff.
                    isVorbis = VorbisUtil.verifyVorbisHeaderCapturePattern(1, scratch, true);
                } catch (ParserException e) {
                    // not a Vorbis header
                }
                if (isVorbis) {
                    this.reader = new VorbisReader();
                } else {
                    scratch.setPosition(0);
                    if (OpusReader.peekPacketStartsWith(scratch, OpusReader.OPUS_ID_SIGNATURE)) {
                        this.reader = new OpusReader();
                    } else {
                        // No signature matched, so reader stays null and the caller sees false.
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.extractorOutput = output;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // init must already have supplied the output.
        Checks.checkNotNull(this.extractorOutput);
        // The sniff happens lazily on the first read. An unknown stream throws ParserException
        // here, while sniff() turns the same outcome into false.
        if (this.reader == null) {
            if (!sniffBitstream(input)) {
                throw ParserException.a(null, "Failed to determine bitstream type");
            }
            // Rewinds the peeked bytes so header parsing starts from the beginning of the stream.
            input.resetPeekPosition();
        }
        // One-time wiring: creates track 0 of type 1, closes the track list, hands the output and
        // track to the reader and resets it with true.
        if (!this.tracksInitialized) {
            TrackOutput trackOutput = this.extractorOutput.track(0, 1);
            this.extractorOutput.endTracks();
            StreamReader streamReader = this.reader;
            streamReader.extractorOutput = this.extractorOutput;
            streamReader.trackOutput = trackOutput;
            streamReader.reset(true);
            this.tracksInitialized = true;
        }
        StreamReader streamReader = this.reader;
        OggPacket oggPacket = streamReader.oggPacket;
        Checks.checkNotNull(streamReader.trackOutput);
        int state = streamReader.state;
        // State 0 parses headers: readHeaders returns true while more header packets follow, and
        // the payload start moves past each one. The first false means setupData now holds the
        // format.
        if (state == 0) {
            while (oggPacket.populate(input)) {
                ParsableByteArray packetArray = oggPacket.packetArray;
                long position = input.getPosition();
                long payloadStartPosition = streamReader.payloadStartPosition;
                // Records the bytes consumed since the payload start. A positive value later tells
                // state 2 that a packet is already buffered and must not be read again.
                streamReader.lengthOfReadPacket = position - payloadStartPosition;
                if (streamReader.readHeaders(packetArray, payloadStartPosition, streamReader.setupData)) {
                    streamReader.payloadStartPosition = input.getPosition();
                } else {
                    androidx.media3.common.h format = streamReader.setupData.format;
                    // The sample rate from format field A later turns granules into microseconds.
                    streamReader.sampleRate = format.A;
                    // formatSet keeps the format from being sent again after a reset.
                    if (!streamReader.formatSet) {
                        streamReader.trackOutput.format(format);
                        streamReader.formatSet = true;
                    }
                    // Picks the seeker. A seeker from setupData is used first. An input of unknown
                    // length (-1) gets an unseekable one. Otherwise a DefaultOggSeeker covers the
                    // range from the payload start to the input length, using the current page's
                    // size, granule and type bit 4.
                    AudioHeaderCodec.OggSeeker oggSeeker = streamReader.setupData.oggSeeker;
                    if (oggSeeker != null) {
                        streamReader.oggSeeker = oggSeeker;
                    } else if (input.getLength() == -1) {
                        streamReader.oggSeeker = new StreamReader.UnseekableOggSeeker();
                    } else {
                        OggPageHeader pageHeader = oggPacket.pageHeader;
                        streamReader.oggSeeker = new DefaultOggSeeker(streamReader, streamReader.payloadStartPosition, input.getLength(), pageHeader.headerSize + pageHeader.bodySize, pageHeader.granulePosition, (pageHeader.type & 4) != 0);
                    }
                    streamReader.state = 2;
                    byte[] data = packetArray.data;
                    // Enlarges the packet buffer to at least 65025 bytes and keeps its content up
                    // to the current limit.
                    if (data.length != 65025) {
                        packetArray.reset(Arrays.copyOf(data, Math.max(65025, packetArray.limit)), packetArray.limit);
                    }
                    // Returns 0 with the first non-header packet still buffered; the next call
                    // enters state 2.
                    return 0;
                }
            }
            // Input ran out before the headers were complete, so the stream is ended.
            streamReader.state = 3;
            return -1;
        }
        if (state != 1) {
            if (state == 2) {
                // The seeker's result selects the action. A value of 0 or more asks for a
                // reposition (returns 1 with seekPosition set). A value of -1 goes straight on. A
                // lower value is decoded for onSeekEnd as -(value + 2), so -7 gives 5.
                long position = streamReader.oggSeeker.read(input);
                if (position >= 0) {
                    seekPosition.position = position;
                    return 1;
                }
                if (position < -1) {
                    streamReader.onSeekEnd(-(position + 2));
                }
                // The seek map is sent to the output once, on the first pass through state 2.
                if (!streamReader.seekMapSet) {
                    SeekMap seekMap = streamReader.oggSeeker.createSeekMap();
                    Checks.checkNotNull(seekMap);
                    streamReader.extractorOutput.seekMap(seekMap);
                    streamReader.seekMapSet = true;
                }
                // Uses the packet left buffered by header parsing when lengthOfReadPacket is
                // positive, and otherwise reads the next one. Zeroing the length makes every later
                // call read a fresh packet.
                if (streamReader.lengthOfReadPacket > 0 || oggPacket.populate(input)) {
                    streamReader.lengthOfReadPacket = 0L;
                    ParsableByteArray packetArray = oggPacket.packetArray;
                    // preparePayload gives the packet's granule count; a negative count writes no
                    // sample.
                    long granulesInPacket = streamReader.preparePayload(packetArray);
                    if (granulesInPacket >= 0) {
                        long currentGranule = streamReader.currentGranule;
                        // Packets that end before targetGranule are dropped. Once one reaches it,
                        // the sample is stamped from currentGranule: 48000 granules at a 48000
                        // rate give 1000000 us. Resetting the target to -1 lets every later packet
                        // through.
                        if (currentGranule + granulesInPacket >= streamReader.targetGranule) {
                            long timeUs = (currentGranule * 1000000) / streamReader.sampleRate;
                            streamReader.trackOutput.sampleData(packetArray.limit, packetArray);
                            streamReader.trackOutput.sampleMetadata(timeUs, 1, packetArray.limit, 0, null);
                            streamReader.targetGranule = -1L;
                        }
                    }
                    streamReader.currentGranule += granulesInPacket;
                    return 0;
                }
                // No more packets, so the stream is ended.
                streamReader.state = 3;
                return -1;
            }
            if (state == 3) {
                return -1;
            }
            // Any state other than 0 to 3 goes to StateErrors.throwIllegalState.
            StateErrors.throwIllegalState();
            return 0;
        }
        // State 1 skips the header bytes up to payloadStartPosition, then carries on in state 2.
        input.skipFully((int) streamReader.payloadStartPosition);
        streamReader.state = 2;
        return 0;
    }

    /**
     * Holds no resources of its own to free.
     */
    @Override
    public final void release() {
    }

    /**
     * Clears the page header and packet buffer so parsing restarts at a page boundary. Position 0
     * resets the reader, passing true only if no seek map has been sent yet. Other positions, once
     * the headers are parsed, turn timeUs into a target granule and start the seeker: 44100 Hz and
     * 2000000 us give 88200.
     */
    @Override
    public final void seek(long position, long timeUs) {
        StreamReader streamReader = this.reader;
        if (streamReader != null) {
            OggPacket oggPacket = streamReader.oggPacket;
            OggPageHeader pageHeader = oggPacket.pageHeader;
            pageHeader.type = 0;
            pageHeader.granulePosition = 0L;
            pageHeader.pageSegmentCount = 0;
            pageHeader.headerSize = 0;
            pageHeader.bodySize = 0;
            oggPacket.packetArray.reset(0);
            oggPacket.currentSegmentIndex = -1;
            oggPacket.populated = false;
            if (position == 0) {
                streamReader.reset(!streamReader.seekMapSet);
                return;
            }
            // In state 0 the headers are not yet parsed, so only the buffer clearing takes effect.
            if (streamReader.state != 0) {
                long targetGranule = (streamReader.sampleRate * timeUs) / 1000000;
                streamReader.targetGranule = targetGranule;
                PageSeeker seeker = streamReader.oggSeeker;
                seeker.startSeek(targetGranule);
                streamReader.state = 2;
            }
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        try {
            return sniffBitstream(input);
        } catch (ParserException e) {
            return false;
        }
    }
}
