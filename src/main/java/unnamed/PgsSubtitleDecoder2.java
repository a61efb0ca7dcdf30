/*
 * Decodes a buffer of bitmap subtitle segments into positioned bitmap cues, inflating the buffer
 * first when it starts as a zlib stream. Each segment is read as a type byte and a 16-bit length.
 * Palette, object-data and composition segments fill a shared DecodeState, and an end segment
 * turns that state into at most one cue and then clears it. All cues go out together in one output
 * call once fewer than three bytes remain. The inflater, both byte buffers and the decode state
 * persist across calls and are reset as each call begins.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class PgsSubtitleDecoder2 implements SubtitleParser {
  /**
   * Created on the first compressed payload and reused after that. It is reset after each use so
   * the next payload starts fresh.
   */
  @Nullable public Inflater inflater;
  /**
   * Holds the bytes being parsed. After a finished inflate it is pointed at the inflated bytes, so
   * the segment loop reads from this same buffer in both cases.
   */
  public final ParsableBytes buffer = new ParsableBytes();
  public final ParsableBytes inflatedBuffer = new ParsableBytes();
  public final PgsSubtitleDecoder2.DecodeState state = new PgsSubtitleDecoder2.DecodeState();

  @Override
  public final void parse(
      byte[] data,
      int offset,
      int length,
      SubtitleParser.OutputOptions outputOptions,
      ResultConsumer<TimeRangeInfo> output) {
    ParsableBytes source = this.buffer;
    // The limit is offset + length and the position starts at offset, so only data[offset, offset
    // + length) is read.
    source.resetWithData(data, offset + length);
    source.setPosition(offset);
    inflate:
    {
      // 0x78 marks a zlib-compressed payload
      if (source.bytesLeft() > 0 && (source.data[source.position] & 0xFF) == 120) {
        if (this.inflater == null) {
          this.inflater = new Inflater();
        }
        Inflater activeInflater = this.inflater;
        int apiLevel = ObjectsHelper.API_LEVEL;
        if (source.bytesLeft() > 0) {
          ParsableBytes inflated = this.inflatedBuffer;
          // Sizing to twice the compressed length is a first guess. For example, 1000 compressed
          // bytes with a 500-byte buffer ask ensureCapacity for 2000.
          if (inflated.data.length < source.bytesLeft()) {
            inflated.ensureCapacity(source.bytesLeft() * 2);
          }
          if (activeInflater == null) {
            activeInflater = new Inflater();
          }
          activeInflater.setInput(source.data, source.position, source.bytesLeft());
          int outputSize = 0;
          finished:
          {
            try {
              while (true) {
                byte[] target = inflated.data;
                // Each pass writes into the free space after outputSize, so the output builds up
                // across passes.
                outputSize += activeInflater.inflate(target, outputSize, target.length - outputSize);
                // A finished stream sets the limit to the bytes produced and jumps to the step
                // that swaps the parse buffer to the inflated data.
                if (activeInflater.finished()) {
                  inflated.setLimit(outputSize);
                  break finished;
                }
                // A stream that needs a dictionary or more input cannot finish from these bytes,
                // so the loop stops and the compressed bytes are parsed as they are.
                if (activeInflater.needsDictionary() || activeInflater.needsInput()) {
                  break;
                }
                byte[] current = inflated.data;
                // When the output exactly fills the buffer, capacity is doubled before the next
                // pass.
                if (outputSize == current.length) {
                  inflated.ensureCapacity(current.length * 2);
                }
              }
            } catch (DataFormatException e) {
              // the payload is left as it is
            } finally {
              // The reset runs on every exit path, leaving the shared inflater ready for the next
              // call.
              activeInflater.reset();
            }
            break inflate;
          }
          // Only a finished stream reaches this line; from here on the parse buffer covers the
          // inflated bytes up to their limit.
          source.resetWithData(inflated.data, inflated.limit);
        }
      }
    }
    DecodeState decodeState = this.state;
    // Clears state from any earlier call. The palette array itself is not cleared, but hasPalette
    // = false blocks its use until a palette segment refills it.
    decodeState.planeWidth = 0;
    int[] palette = decodeState.colors;
    ParsableBytes bitmapData = decodeState.data;
    decodeState.planeHeight = 0;
    decodeState.bitmapX = 0;
    decodeState.bitmapY = 0;
    decodeState.bitmapWidth = 0;
    decodeState.bitmapHeight = 0;
    bitmapData.reset(0);
    decodeState.hasPalette = false;
    ArrayList<SubtitleCue> cues = new ArrayList<>();
    while (true) {
      ParsableBytes segments = this.buffer;
      // A segment header needs 3 bytes. With fewer left, every cue gathered so far is delivered,
      // possibly none, with the same constant for both time values.
      if (segments.bytesLeft() < 3) {
        output.accept(new TimeRangeInfo(cues, -9223372036854775807L, -9223372036854775807L));
        return;
      }
      int limit = segments.limit;
      int segmentType = segments.readUnsignedByte();
      int segmentLength = segments.readUnsignedShort();
      // Each case may read only part of its segment. After the switch, the position always moves
      // to nextSegmentPosition, however much was read.
      int nextSegmentPosition = segments.position + segmentLength;
      SubtitleCue cue = null;
      // A length that runs past the limit ends parsing. The position jumps to the limit, so the
      // next loop pass delivers the cues.
      if (nextSegmentPosition > limit) {
        segments.setPosition(limit);
      } else {
        switch (segmentType) {
          case 20:
            // A palette segment is 2 header bytes plus 5 bytes per entry; for example, length 12
            // gives 12 / 5 = 2 entries. Other lengths are ignored.
            if (segmentLength % 5 == 2) {
              segments.skipBytes(2);
              // Entries not listed stay 0, which is fully transparent.
              Arrays.fill(palette, 0);
              int entryCount = segmentLength / 5;
              for (int entry = 0; entry < entryCount; entry++) {
                int entryId = segments.readUnsignedByte();
                int luma = segments.readUnsignedByte();
                int crValue = segments.readUnsignedByte();
                int cbValue = segments.readUnsignedByte();
                int alpha = segments.readUnsignedByte();
                // Converts luma and the two chroma bytes to RGB, clamps each channel to 0..255 and
                // packs alpha into the top byte. For example, Y=128, Cr=128, Cb=128 and alpha=255
                // give 0xFF808080.
                double d = luma;
                double d2 = crValue - 128;
                double d3 = cbValue - 128;
                palette[entryId] =
                    ObjectsHelper.clamp((int) ((1.402d * d2) + d), 0, 255) << 16
                            | (alpha << 24)
                            | ObjectsHelper.clamp(
                                (int) ((d - (0.34414d * d3)) - (0.71414d * d2)), 0, 255)
                        << 8
                    | ObjectsHelper.clamp((int) ((d3 * 1.772d) + d), 0, 255);
              }
              decodeState.hasPalette = true;
            }
            break;
          case 21:
            // An object segment needs at least 4 bytes: 3 skipped bytes and one flag byte.
            if (segmentLength >= 4) {
              segments.skipBytes(3);
              int remaining = segmentLength - 4;
              // Flag bit 0x80 starts a new object, carrying a 24-bit data length, a width and a
              // height. The data buffer is sized to length - 4, since the length counts the 4 size
              // bytes. For example, a 100-byte segment with length 93 sizes the buffer to 89 and
              // leaves 100 - 11 = 89 bytes to copy.
              if ((segments.readUnsignedByte() & 128) != 0) {
                int objectDataLength;
                if (remaining >= 7 && (objectDataLength = segments.readUnsignedInt24()) >= 4) {
                  decodeState.bitmapWidth = segments.readUnsignedShort();
                  decodeState.bitmapHeight = segments.readUnsignedShort();
                  bitmapData.reset(objectDataLength - 4);
                  remaining = segmentLength - 11;
                } else {
                  // A start segment too short for its size fields, or with a data length under 4,
                  // is skipped without touching the state.
                  break;
                }
              }
              // A segment without the start flag appends after the bytes already received. Copying
              // stops at the buffer limit, so any extra bytes are dropped.
              int position = bitmapData.position;
              int dataLimit = bitmapData.limit;
              if (position < dataLimit && remaining > 0) {
                int count = Math.min(remaining, dataLimit - position);
                segments.readBytes(bitmapData.data, position, count);
                bitmapData.setPosition(position + count);
              }
            }
            break;
          case 22:
            // The 19 bytes cover plane width and height (4), 11 skipped bytes and the bitmap x and
            // y (4); shorter composition segments are ignored.
            if (segmentLength >= 19) {
              decodeState.planeWidth = segments.readUnsignedShort();
              decodeState.planeHeight = segments.readUnsignedShort();
              segments.skipBytes(11);
              decodeState.bitmapX = segments.readUnsignedShort();
              decodeState.bitmapY = segments.readUnsignedShort();
            }
            break;
          case 128:
            // An end segment yields a cue only when all plane and bitmap sizes are known, the
            // object data is complete (its position has reached a nonzero limit) and a palette was
            // seen.
            int pixelCount = decodeState.bitmapWidth * decodeState.bitmapHeight;
            int dataLimit;
            if (decodeState.planeWidth != 0
                && decodeState.planeHeight != 0
                && decodeState.bitmapWidth != 0
                && decodeState.bitmapHeight != 0
                && (dataLimit = bitmapData.limit) != 0
                && bitmapData.position == dataLimit
                && decodeState.hasPalette) {
              bitmapData.setPosition(0);
              int[] pixels = new int[pixelCount];
              int pixelIndex = 0;
              while (pixelIndex < pixelCount) {
                int colorIndex = bitmapData.readUnsignedByte();
                int next;
                // Run-length decoding works as follows. A nonzero byte is one pixel of that
                // palette colour. A zero byte is followed by a flag byte: 0 there consumes data
                // but emits no pixel, bit 0x40 makes the run length 14 bits using the next byte,
                // and bit 0x80 takes the colour index from the following byte instead of using 0.
                // For example, 00 45 0A fills 1290 pixels with colour 0.
                if (colorIndex != 0) {
                  next = pixelIndex + 1;
                  pixels[pixelIndex] = palette[colorIndex];
                } else {
                  int runFlags = bitmapData.readUnsignedByte();
                  if (runFlags == 0) {
                    continue;
                  }
                  int runLength =
                      (runFlags & 64) == 0
                          ? runFlags & 63
                          : ((runFlags & 63) << 8) | bitmapData.readUnsignedByte();
                  int runColor = (runFlags & 128) == 0 ? 0 : palette[bitmapData.readUnsignedByte()];
                  next = runLength + pixelIndex;
                  Arrays.fill(pixels, pixelIndex, next, runColor);
                }
                pixelIndex = next;
              }
              Bitmap bitmap =
                  Bitmap.createBitmap(
                      pixels, decodeState.bitmapWidth, decodeState.bitmapHeight, Bitmap.Config.ARGB_8888);
              SubtitleCue.Builder builder = new SubtitleCue.Builder();
              builder.bitmap = bitmap;
              // Positions and sizes are fractions of the plane. For example, bitmapX 480 on a
              // 1920-wide plane gives 0.25, and a 960-wide bitmap gives a width fraction of 0.5.
              float f = decodeState.bitmapX;
              float f2 = decodeState.planeWidth;
              builder.horizontalPosition = f / f2;
              builder.horizontalAnchor = 0;
              float f3 = decodeState.bitmapY;
              float f4 = decodeState.planeHeight;
              builder.verticalPosition = f3 / f4;
              builder.verticalType = 0;
              builder.verticalAnchor = 0;
              builder.widthFraction = decodeState.bitmapWidth / f2;
              builder.heightFraction = decodeState.bitmapHeight / f4;
              cue = builder.build();
            }
            // The state is cleared after every end segment, whether or not a cue was built, so the
            // next display starts empty.
            decodeState.planeWidth = 0;
            decodeState.planeHeight = 0;
            decodeState.bitmapX = 0;
            decodeState.bitmapY = 0;
            decodeState.bitmapWidth = 0;
            decodeState.bitmapHeight = 0;
            bitmapData.reset(0);
            decodeState.hasPalette = false;
            break;
          default:
            break;
        }
        segments.setPosition(nextSegmentPosition);
      }
      if (cue != null) {
        cues.add(cue);
      }
    }
  }

  /**
   * Gathers what one display's segments describe until an end segment consumes it.
   */
  public static final class DecodeState {
    public boolean hasPalette;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Receives the object bitmap data. Its limit is the expected size and its position is how much
     * has arrived so far.
     */
    public final ParsableBytes data = new ParsableBytes();
    /**
     * Indexed by palette entry id, so every unsigned byte value is a valid index.
     */
    public final int[] colors = new int[256];
  }
}
