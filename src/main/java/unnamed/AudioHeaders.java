package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ParsableNalUnitBitArray;

public final class AudioHeaders {

  /**
   * Represents the header information of a single audio frame.
   */
  public static final class HeaderInfo {

    /**
     * The sample rate in Hz.
     */
    public final int sampleRate;

    /**
     * The entry looked up from {@link AudioHeaders#sampleRates}, or 0 when none applies.
     */
    public final int sizeValue;

    /**
     * The frame size in bytes.
     */
    public final int frameLength;

    /**
     * Argument order differs from field order: frameSize goes to frameLength, and frameSizeValue
     * goes to sizeValue.
     */
    public HeaderInfo(int sampleRate, int frameSize, int frameSizeValue) {
      this.sampleRate = sampleRate;
      sizeValue = frameSizeValue;
      frameLength = frameSize;
    }
  }

  /**
   * Writes a 7-byte frame header carrying the given frame size.
   *
   * @param frameSize The frame size written into the last three header bytes.
   * @param output The frame header will be written to this {@link ParsableByteArray}.
   */
  public static void writeFrameHeader(int frameSize, ParsableByteArray output) {
    // Writes AC 40, then FF FF to force the 24-bit length form, then frameSize big-endian; 1000
    // gives 00 03 E8. Bits above 24 are lost.
    output.reset(7);
    byte[] data = output.getData();
    data[0] = (byte) 0xAC;
    data[1] = (byte) 0x40;
    data[2] = (byte) 0xFF;
    data[3] = (byte) 0xFF;

    data[4] = (byte) ((frameSize >> 16) & 0xFF);
    data[5] = (byte) ((frameSize >> 8) & 0xFF);
    data[6] = (byte) (frameSize & 0xFF);
  }

  public static HeaderInfo parseHeader(ParsableNalUnitBitArray headerData) {
    int syncWord = headerData.readBits(16);
    int headerLength = headerData.readBits(16);
    int headerSize;
    // A 16-bit length of 65535 switches to a 24-bit length and a 7-byte header; otherwise the
    // header is 4 bytes. For example, length 100 gives frame size 104.
    if (headerLength == 65535) {
      headerLength = headerData.readBits(24);
      headerSize = 7;
    } else {
      headerSize = 4;
    }
    int frameSize = headerLength + headerSize;
    // this sync word adds two more bytes to the frame
    if (syncWord == 44097) {
      frameSize += 2;
    }
    // A 2-bit value of 3 is followed by 2-bit groups, read while each group's trailing bit is set;
    // the values are discarded.
    if (headerData.readBits(2) == 3) {
      do {
        headerData.readBits(2);
      } while (headerData.readBit());
    }
    int frameCounter = headerData.readBits(10);
    if (headerData.readBit() && headerData.readBits(3) > 0) {
      headerData.skipBits(2);
    }

    int sampleRate;
    if (headerData.readBit()) {
      sampleRate = 48000;
    } else {
      sampleRate = 44100;
    }
    int sampleRateIndex = headerData.readBits(4);
    int sizeValue;
    adjust:
    {
      // A table value exists only for 44100 with index 13, or for 48000 with index 0..13; every
      // other combination yields 0.
      if (sampleRate == 44100 && sampleRateIndex == 13) {
        sizeValue = sampleRates[sampleRateIndex];
      } else if (sampleRate == 48000 && sampleRateIndex < 14) {
        sizeValue = sampleRates[sampleRateIndex];
        // some entries are one larger depending on the frame counter
        int remainder = frameCounter % 5;
        // With counter % 5 equal to 1 or 3, indices 3 and 8 get +1; with 2, indices 8 and 11; with
        // 4, indices 3, 8 and 11; with 0, none. For example, index 8 with counter 7 gives 801.
        if (remainder != 1) {
          if (remainder == 2) {
            if (sampleRateIndex != 8 && sampleRateIndex != 11) {
              break adjust;
            }
            sizeValue++;
            break adjust;
          }
          if (remainder != 3) {
            if (remainder != 4
                || sampleRateIndex != 3 && sampleRateIndex != 8 && sampleRateIndex != 11) {
              break adjust;
            }
            sizeValue++;
            break adjust;
          }
        }
        if (sampleRateIndex == 3 || sampleRateIndex == 8) {
          sizeValue++;
        }
      } else {
        sizeValue = 0;
      }
    }
    return new HeaderInfo(sampleRate, frameSize, sizeValue);
  }

  /**
   * Indexed by the 4-bit field, but there are only 14 entries, so indices 14 and 15 never reach
   * the table.
   */
  public static final int[] sampleRates = {
      2002,
      2000,
      1920,
      1601,
      1600,
      1001,
      1000,
      960,
      800,
      800,
      480,
      400,
      400,
      2048,
  };
}
