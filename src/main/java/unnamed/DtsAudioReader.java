/*
 * Three-state parser: bytes arriving through onTrackInfo drive a loop that scans for a sync word,
 * gathers an 18-byte header, then forwards the rest of the frame. The first header seen builds the
 * track format once. Every header supplies the frame size and block count, from which the frame
 * duration is computed. bindSource must run first to create the output, since onTrackInfo asserts
 * it is set. onProgress supplies the time of the next frame, and seek returns the parser to
 * scanning with no time.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

/** Extracts data from a DTS elementary stream and writes it to a {@link Media3TrackOutput}. */
public final class DtsAudioReader implements PlayerCallbacks {
    @Nullable
    public final String language;
    /**
     * Holds the 4 sync bytes plus the rest of the 18-byte header; the same buffer becomes the
     * first 18 bytes written to the output for each frame.
     */
    public final Media3ParsableByteArray headerBuffer = new Media3ParsableByteArray(new byte[18]);

    public Media3TrackOutput trackOutput;

    public String trackId;

    public androidx.media3.common.h format;
    /**
     * Duration of one frame, derived from its block count and the format's rate; added to timeUs
     * after each frame.
     */
    public long frameDurationUs;
    /**
     * Whole frame length in bytes, including the 18 header bytes.
     */
    public int frameSize;

    private static final int STATE_FINDING_SYNC = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_FRAME = 2;

    public int state;
    /**
     * Bytes of the current frame handled so far; it keeps counting past 18 while the body is
     * forwarded, so the frame ends when it reaches frameSize.
     */
    public int headerBytesRead;
    /**
     * Rolling window of the last four bytes read while scanning.
     */
    public int syncWord;
    /**
     * Time of the next frame to emit; the sentinel means unknown, and frames are then forwarded
     * without sample metadata.
     */
    public long timeUs = -9223372036854775807L;

    /**
     * @param language Track language.
     */
    public DtsAudioReader(@Nullable String language) {
        this.language = language;
        state = STATE_FINDING_SYNC;
    }

    @Override
    public void bindSource(Media3ExtractorOutput extractorOutput, Media3TsPayloadReader.IdGenerator idGenerator) {
        // A new id is generated before the format id is read; that id tags the format built later.
        idGenerator.generateNewId();
        idGenerator.checkGenerated();
        trackId = idGenerator.formatId;

        idGenerator.checkGenerated();

        trackOutput = extractorOutput.track(idGenerator.trackId, 1);
    }

    @Override
    public void seek() {
        // Drops any partial frame: the next bytes are scanned for a fresh sync word, and no frame
        // is timestamped until onProgress supplies a time.
        state = STATE_FINDING_SYNC;
        headerBytesRead = 0;
        syncWord = 0;
        timeUs = -9223372036854775807L;
    }

    @Override
    public void onTrackInfo(Media3ParsableByteArray data) {
        Media3Assertions.checkStateNotNull(trackOutput);
        // The outer loop lets one call cross several state changes; each state takes what it can
        // and the loop ends when the data runs out.
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SYNC:
                    while (data.bytesLeft() > 0) {
                        // Shifts in one byte at a time, so the int holds the last four bytes;
                        // because syncWord persists, a sync word split across calls is still
                        // found.
                        syncWord = (syncWord << 8) | data.readUnsignedByte();
                        // Core and 14-bit sync words, big and little endian.
                        if (syncWord != 2147385345 && syncWord != -25230976 && syncWord != 536864768
                                && syncWord != -14745368) {
                            continue;
                        }
                        // The matched word is written back as header bytes 0 to 3, highest byte
                        // first, so the buffer holds the frame from its very start.
                        byte[] syncBytes = headerBuffer.data;
                        syncBytes[0] = (byte) ((syncWord >> 24) & 0xFF);
                        syncBytes[1] = (byte) ((syncWord >> 16) & 0xFF);
                        syncBytes[2] = (byte) ((syncWord >> 8) & 0xFF);
                        syncBytes[3] = (byte) (syncWord & 0xFF);
                        headerBytesRead = 4;
                        // Clearing the window stops the same bytes from matching again later.
                        syncWord = 0;
                        state = STATE_READING_HEADER;
                        break;
                    }
                    break;
                case STATE_READING_HEADER: {
                    byte[] target = headerBuffer.data;
                    // Header reading may span calls; only the bytes still missing up to 18 are
                    // copied. With 4 read and 5 available, all 5 are copied and the count becomes
                    // 9.
                    int bytesToRead = Math.min(data.bytesLeft(), 18 - headerBytesRead);
                    data.readBytes(target, headerBytesRead, bytesToRead);
                    headerBytesRead += bytesToRead;
                    if (headerBytesRead == 18) {
                        byte[] frameData = headerBuffer.data;
                        // The format comes only from the first header; later frames only update
                        // size and duration.
                        if (format == null) {
                            ParsableBitArray frameBits;
                            // A first byte of 127 is read in place; other layouts are parsed from
                            // a copy, so the buffer written to the output stays as received.
                            if (frameData[0] == 127) {
                                frameBits = new ParsableBitArray(frameData, frameData.length);
                            } else {
                                byte[] copy = Arrays.copyOf(frameData, frameData.length);
                                byte firstByte = copy[0];
                                if (firstByte == -2 || firstByte == -1) {
                                    // Little endian: swap each byte pair.
                                    for (int i = 0; i < copy.length - 1; i += 2) {
                                        byte swap = copy[i];
                                        int next = i + 1;
                                        copy[i] = copy[next];
                                        copy[next] = swap;
                                    }
                                }
                                frameBits = new ParsableBitArray(copy, copy.length);
                                if (copy[0] == 31) {
                                    // Pack the 14-bit words into contiguous bits.
                                    ParsableBitArray source = new ParsableBitArray(copy, copy.length);
                                    // Each 16-bit input word carries 14 payload bits: the top 2
                                    // are skipped and the 14 are written at the writer's bit
                                    // position, so 8 input words become 112 contiguous bits.
                                    while (source.bitsLeft() >= 16) {
                                        source.skipBits(2);
                                        int word = source.readBits(14) & 0x3fff;
                                        // The first write fills what is left of the current output
                                        // byte: at bit offset 3, 5 bits go there, 8 go into the
                                        // next byte and the last 1 into the byte after.
                                        int firstBits = Math.min(8 - frameBits.bitOffset, 14);
                                        int bitOffset = frameBits.bitOffset;
                                        int shift = 8 - bitOffset - firstBits;
                                        byte[] out = frameBits.data;
                                        int byteOffset = frameBits.byteOffset;
                                        // Clears only the bits about to be written, keeping those
                                        // before and after them.
                                        byte masked = out[byteOffset] &= 65280 >> bitOffset | (1 << shift) - 1;
                                        int remaining = 14 - firstBits;
                                        out[byteOffset] = (byte) (masked | word >>> remaining << shift);
                                        int index = byteOffset + 1;
                                        byte[] outData;
                                        while (true) {
                                            outData = frameBits.data;
                                            if (remaining <= 8) {
                                                break;
                                            }
                                            outData[index] = (byte) (word >>> remaining - 8);
                                            remaining -= 8;
                                            index++;
                                        }
                                        int tailShift = 8 - remaining;
                                        // The last partial byte takes the remaining low bits at
                                        // its top and keeps its lower bits.
                                        outData[index] = (byte) ((word & (1 << remaining) - 1) << tailShift
                                                | (outData[index] &= (1 << tailShift) - 1));
                                        frameBits.skipBits(14);
                                    }
                                }
                                frameBits.reset(copy, copy.length);
                            }
                            // Skips 60 bits; the fields are then read in stream order: a 6-bit
                            // channel mode, a 4-bit rate index, a 5-bit bitrate index, 10 skipped
                            // bits and a 2-bit field.
                            frameBits.skipBits(60);
                            int amode = frameBits.readBits(6);
                            int channelCount = DtsUtil.CHANNELS_BY_AMODE[amode];
                            int sfreq = frameBits.readBits(4);
                            int sampleRate = DtsUtil.SAMPLE_RATE_BY_SFREQ[sfreq];
                            int rate = frameBits.readBits(5);
                            // Indexes of 29 or more give -1, so no bitrate is set; otherwise the
                            // table entry is halved after scaling, e.g. an entry of 1536 gives
                            // 1536*1000/2 = 768000.
                            int bitrate = rate >= 29 ? -1 : DtsUtil.TWICE_BITRATE_KBPS_BY_RATE[rate] * 1000 / 2;
                            frameBits.skipBits(10);
                            // A non-zero 2-bit field adds one channel to the count from the table.
                            int totalChannels = channelCount + (frameBits.readBits(2) > 0 ? 1 : 0);
                            androidx.media3.common.h.a builder = new androidx.media3.common.h.a();
                            builder.a = trackId;
                            builder.k = "audio/vnd.dts";
                            builder.f = bitrate;
                            builder.x = totalChannels;
                            builder.y = sampleRate;
                            builder.n = null;
                            builder.c = language;
                            format = new androidx.media3.common.h(builder);
                            trackOutput.format(format);
                        }
                        // Frame size and block count sit at different byte offsets for each of the
                        // four layouts, picked by the first header byte.
                        byte syncByte = frameData[0];
                        int size;
                        boolean uses14BitWords;
                        if (syncByte == -2) {
                            // The stored field is one less than the byte count, hence the + 1 in
                            // each branch.
                            size = (((frameData[4] & 3) << 12 | (frameData[7] & 0xff) << 4)
                                    | (frameData[6] & 0xf0) >> 4) + 1;
                            uses14BitWords = false;
                        } else if (syncByte == -1) {
                            size = (((frameData[7] & 3) << 12 | (frameData[6] & 0xff) << 4)
                                    | (frameData[9] & 0x3c) >> 2) + 1;
                            uses14BitWords = true;
                        } else if (syncByte == 31) {
                            size = (((frameData[6] & 3) << 12 | (frameData[7] & 0xff) << 4)
                                    | (frameData[8] & 0x3c) >> 2) + 1;
                            uses14BitWords = true;
                        } else {
                            size = (((frameData[5] & 3) << 12 | (frameData[6] & 0xff) << 4)
                                    | (frameData[7] & 0xf0) >> 4) + 1;
                            uses14BitWords = false;
                        }
                        if (uses14BitWords) {
                            // Sizes counted in 14-bit words are scaled to the 16-bit words
                            // actually stored: 1400 becomes 1400*16/14 = 1600 bytes.
                            size = size * 16 / 14;
                        }
                        frameSize = size;
                        int highBits;
                        int lowBits;
                        if (syncByte == -2) {
                            highBits = (frameData[5] & 1) << 6;
                            lowBits = frameData[4] & 0xfc;
                        } else if (syncByte == -1) {
                            highBits = (frameData[4] & 7) << 4;
                            lowBits = frameData[7] & 0x3c;
                        } else if (syncByte == 31) {
                            highBits = (frameData[5] & 7) << 4;
                            lowBits = frameData[6] & 0x3c;
                        } else {
                            highBits = (frameData[4] & 1) << 6;
                            lowBits = frameData[5] & 0xfc;
                        }
                        // The block count is also stored minus one: highBits 0 and lowBits 0x3c
                        // give (0x3c >> 2) + 1 = 16 blocks.
                        int blocks = (lowBits >> 2 | highBits) + 1;
                        // Each block holds 32 PCM samples.
                        frameDurationUs = (int) (blocks * 32 * 1000000L / format.A);
                        // The header is rewound and written as the sample's first 18 bytes;
                        // headerBytesRead stays 18, so frame reading continues from there.
                        headerBuffer.setPosition(0);
                        trackOutput.sampleData(18, headerBuffer);
                        state = STATE_READING_FRAME;
                    }
                    break;
                }
                case STATE_READING_FRAME: {
                    // Forwards the body straight from the input; frameSize minus headerBytesRead
                    // is what the frame still lacks, e.g. 1024 - 18 = 1006 right after the header.
                    int bytesToRead = Math.min(data.bytesLeft(), frameSize - headerBytesRead);
                    trackOutput.sampleData(bytesToRead, data);
                    headerBytesRead += bytesToRead;
                    if (headerBytesRead == frameSize) {
                        // A frame gets metadata only when a time is known; the size covers the
                        // whole frame, header included.
                        if (timeUs != -9223372036854775807L) {
                            trackOutput.sampleMetadata(timeUs, 1, frameSize, 0, null);
                            // Each later frame is stamped by adding one frame duration to the
                            // previous time.
                            timeUs += frameDurationUs;
                        }
                        state = STATE_FINDING_SYNC;
                    }
                    break;
                }
                default:
                    Checks.throwIllegalState();
                    return;
            }
        }
    }

    @Override
    public void onProgress(int flags, long pesTimeUs) {
        // A sentinel time leaves the running time as it is, so frames keep their extrapolated
        // stamps.
        if (pesTimeUs != -9223372036854775807L) {
            timeUs = pesTimeUs;
        }
    }

    @Override
    public void setPlaybackActive(boolean active) {
    }
}
