/*
 * Decodes a PGS (Blu-ray bitmap) subtitle sample into bitmap cues. Each call loads the sample into
 * buffer and inflates it first when it is zlib-compressed. It then walks the sections in order:
 * palette, object and presentation sections fill the shared PgsState, and each end section turns
 * that state into at most one Cue before clearing it. Cues are returned in sample order as an
 * unmodifiable list inside a PgsCueTimeline. buffer, inflatedBuffer, inflater and state are reused
 * across calls, so calls on one instance must not overlap.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class PgsSubtitleDecoder extends SimpleSubtitleDecoder {
    /**
     * Created on the first compressed sample and reused for later ones.
     */
    @Nullable
    public Inflater inflater;
    public final ParsableByteArray buffer = new ParsableByteArray();
    public final ParsableByteArray inflatedBuffer = new ParsableByteArray();
    public final PgsState state = new PgsState();

    @Override
    public final CueTimeline d(int length, byte[] data, boolean reset) throws SubtitleDecoderException {
        ParsableByteArray buffer = this.buffer;
        buffer.y(data, length);
        // 0x78 marks zlib-compressed data
        if (buffer.a() > 0 && (buffer.a[buffer.b] & 255) == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            Inflater inflater = this.inflater;
            ParsableByteArray inflatedBuffer = this.inflatedBuffer;
            // When inflation fails, decoding continues on the raw bytes already in buffer.
            if (PlaybackUtil.inflate(buffer, inflatedBuffer, inflater)) {
                buffer.y(inflatedBuffer.a, inflatedBuffer.c);
            }
        }
        PgsState state = this.state;
        // State is cleared before the first section so nothing carries over from the previous
        // sample, even one that ended without an end section.
        state.videoWidth = 0;
        int[] palette = state.palette;
        ParsableByteArray bitmapData = state.bitmapData;
        state.videoHeight = 0;
        state.windowX = 0;
        state.windowY = 0;
        state.objectWidth = 0;
        state.objectHeight = 0;
        bitmapData.x(0);
        state.paletteUpdated = false;
        ArrayList cues = new ArrayList();
        // A section header is one type byte plus a two-byte length, so a remainder of fewer than 3
        // bytes cannot start another section and ends the loop.
        while (buffer.a() >= 3) {
            int limit = buffer.c;
            int sectionType = buffer.q();
            int sectionLength = buffer.v();
            int sectionEnd = buffer.b + sectionLength;
            Cue cue;
            // A section that claims more bytes than the sample holds stops decoding: the position
            // jumps to the limit, and the loop exits with the cues found so far.
            if (sectionEnd > limit) {
                buffer.A(limit);
                cue = null;
            } else {
                // Type 128 (0x80) is the end section; 20, 21 and 22 are the palette, object and
                // presentation sections, and any other type is skipped by its length.
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20: {
                            // A palette section is 2 header bytes plus 5-byte entries (id, Y, Cr,
                            // Cb, alpha), so a valid length is 2 mod 5; e.g. length 12 gives 12 /
                            // 5 = 2 entries. Any other length leaves the palette unchanged.
                            if (sectionLength % 5 != 2) {
                                break;
                            }
                            buffer.B(2);
                            // Entries not named in this section become 0, which is fully
                            // transparent.
                            Arrays.fill(palette, 0);
                            int entryCount = sectionLength / 5;
                            for (int k = 0; k < entryCount; k++) {
                                int entryId = buffer.q();
                                int luma = buffer.q();
                                int cr = buffer.q();
                                int cb = buffer.q();
                                int alpha = buffer.q();
                                double y = luma;
                                double crOffset = cr - 128;
                                double cbOffset = cb - 128;
                                // Converts YCbCr to RGB with BT.601 factors, clamps each channel
                                // to 0..255 and puts alpha in the top byte; e.g. Y 128, Cr 128, Cb
                                // 128 and alpha 255 give 0xFF808080.
                                int argb = alpha << 24 | PlaybackUtil.clamp((int) (1.402 * crOffset + y), 0, 255) << 16
                                        | PlaybackUtil.clamp((int) (y - 0.34414 * cbOffset - crOffset * 0.71414), 0, 255) << 8;
                                palette[entryId] = PlaybackUtil.clamp((int) (cbOffset * 1.772 + y), 0, 255) | argb;
                            }
                            state.paletteUpdated = true;
                            break;
                        }
                        case 21: {
                            // Object sections need at least 4 bytes: 3 skipped id and version
                            // bytes plus the sequence flag byte.
                            if (sectionLength < 4) {
                                break;
                            }
                            buffer.B(3);
                            // The 0x80 flag marks the first fragment of an object; only that
                            // fragment carries the data length, width and height.
                            boolean isBaseSection = (0x80 & buffer.q()) != 0;
                            int remaining = sectionLength - 4;
                            if (isBaseSection) {
                                // That header takes 7 bytes, and its length field counts the 4
                                // size bytes, hence the subtraction before sizing bitmapData. E.g.
                                // a sectionLength of 100 leaves 100 - 11 = 89 bitmap bytes in this
                                // fragment.
                                if (remaining < 7) {
                                    break;
                                }
                                int totalLength = buffer.s();
                                if (totalLength < 4) {
                                    break;
                                }
                                state.objectWidth = buffer.v();
                                state.objectHeight = buffer.v();
                                totalLength -= 4;
                                bitmapData.x(totalLength);
                                remaining = sectionLength - 11;
                            }
                            int position = bitmapData.b;
                            int dataLimit = bitmapData.c;
                            // Appends this fragment's bytes after those stored by earlier
                            // fragments, capped by the space bitmapData has left, so later
                            // fragments of the same object continue where the last one stopped.
                            if (position < dataLimit && remaining > 0) {
                                int count = Math.min(remaining, dataLimit - position);
                                buffer.c(bitmapData.a, position, count);
                                bitmapData.A(position + count);
                            }
                            break;
                        }
                        case 22:
                            // 19 bytes cover the width and height (2 each), 11 skipped bytes, and
                            // the window x and y (2 each).
                            if (sectionLength < 19) {
                                break;
                            }
                            state.videoWidth = buffer.v();
                            state.videoHeight = buffer.v();
                            buffer.B(11);
                            state.windowX = buffer.v();
                            state.windowY = buffer.v();
                            break;
                        default:
                            break;
                    }
                    cue = null;
                } else {
                    int dataLimit;
                    // A cue is made only when the presentation and object sizes are known, all
                    // declared object data has arrived (position equals a nonzero limit) and a
                    // palette was read in this display set.
                    if (state.videoWidth != 0 && state.videoHeight != 0 && state.objectWidth != 0 && state.objectHeight != 0
                            && (dataLimit = bitmapData.c) != 0 && bitmapData.b == dataLimit && state.paletteUpdated) {
                        // Rewinds bitmapData so the run-length data just collected can be decoded
                        // from its start.
                        bitmapData.A(0);
                        int pixelCount = state.objectWidth * state.objectHeight;
                        int[] pixels = new int[pixelCount];
                        int index = 0;
                        while (index < pixelCount) {
                            int colorIndex = bitmapData.q();
                            int next;
                            // A nonzero byte is one pixel of that palette color; a zero byte
                            // starts an escape whose flags come from the next byte.
                            if (colorIndex != 0) {
                                next = index + 1;
                                pixels[index] = palette[colorIndex];
                            } else {
                                int flags = bitmapData.q();
                                // Flags of 0 mark an end of line and add no pixels, since rows are
                                // packed back to back in pixels.
                                if (flags == 0) {
                                    continue;
                                }
                                // Bit 0x40 widens the run to 14 bits using one more byte, e.g.
                                // flags 0x45 followed by 0x10 give (5 << 8) | 16 = 1296 pixels;
                                // bit 0x80 takes the color from a further byte, otherwise the run
                                // is transparent 0.
                                int runLength = (flags & 0x40) == 0 ? flags & 0x3f : (flags & 0x3f) << 8 | bitmapData.q();
                                int color = (flags & 0x80) == 0 ? 0 : palette[bitmapData.q()];
                                next = runLength + index;
                                Arrays.fill(pixels, index, next, color);
                            }
                            index = next;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, state.objectWidth, state.objectHeight, Bitmap.Config.ARGB_8888);
                        Cue.Builder builder = new Cue.Builder();
                        builder.b = bitmap;
                        float windowX = state.windowX;
                        float videoWidth = state.videoWidth;
                        // Window position and object size are stored as fractions of the video
                        // size, e.g. windowX 480 in a 1920-wide video gives 0.25.
                        builder.h = windowX / videoWidth;
                        builder.i = 0;
                        float windowY = state.windowY;
                        float videoHeight = state.videoHeight;
                        builder.e = windowY / videoHeight;
                        builder.f = 0;
                        builder.g = 0;
                        builder.l = state.objectWidth / videoWidth;
                        builder.m = state.objectHeight / videoHeight;
                        cue = builder.a();
                    } else {
                        cue = null;
                    }
                    // The state is cleared after every end section, with or without a cue, so each
                    // display set starts empty.
                    state.videoWidth = 0;
                    state.videoHeight = 0;
                    state.windowX = 0;
                    state.windowY = 0;
                    state.objectWidth = 0;
                    state.objectHeight = 0;
                    bitmapData.x(0);
                    state.paletteUpdated = false;
                }
                // Jumps to the declared section end, which skips any bytes a case did not read,
                // including those of rejected or unknown sections.
                buffer.A(sectionEnd);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        return new PgsCueTimeline(Collections.unmodifiableList(cues));
    }

    /**
     * Display-set state shared by the sections of one sample; a zero size means that part has not
     * been seen yet.
     */
    public static final class PgsState {
        public boolean paletteUpdated;
        public int videoWidth;
        public int videoHeight;
        public int windowX;
        public int windowY;
        public int objectWidth;
        public int objectHeight;
        public final ParsableByteArray bitmapData = new ParsableByteArray();
        /**
         * 256 entries, one for each possible palette id byte.
         */
        public final int[] palette = new int[256];
    }
}
