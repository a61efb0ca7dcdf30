/*
 * Seeks in MPEG-PS by bisection through the base seeker. The searcher peeks up to 20000 bytes from
 * the current input position and scans them for pack start codes. It reads each pack's SCR and
 * converts it with the adjuster, then skips the pack, system and packet headers to reach the next
 * pack. The result says whether the target lies before, inside or after that window, and gives a
 * byte position for the next step.
 */
package unnamed;

import java.io.IOException;

/** Seeker for MPEG-PS streams; its searcher locates pack headers and reads their SCR values. */
public final class MpegPsSeeker extends BisectingSeeker {

  public MpegPsSeeker(
      BisectingSeeker.TimestampConverter converter,
      BisectingSeeker.TimestampSearch search,
      long durationUs,
      long startTimeUs,
      long endTimeUs,
      long startPosition,
      long endPosition,
      int searchRange) {
    super(converter, search, durationUs, startTimeUs, endTimeUs, startPosition, endPosition, searchRange);
  }

  private static final int SCR_MARKER = 0x000001BA;
  private static final int SYSTEM_HEADER_START_CODE = 0x000001BB;
  private static final int PROGRAM_END_CODE = 0x000001B9;
  private static final int START_CODE_PREFIX = 0x000001;
  private static final int TIMESTAMP_SEARCH_BYTES = 20000;
  private static final long TIME_UNSET = -9223372036854775807L;

  /**
   * Example: the bytes 00 00 01 BA read as 0x000001BA. offset + 3 must be inside data.
   */
  public static int readBigEndianInt(int offset, byte[] data) {
    return ((data[offset] & 0xFF) << 24)
        | ((data[offset + 1] & 0xFF) << 16)
        | ((data[offset + 2] & 0xFF) << 8)
        | (data[offset + 3] & 0xFF);
  }

  /**
   * The buffer is reused across searches, and onSeekFinished resets it to empty.
   */
  public static final class TimestampSearcher implements BisectingSeeker.TimestampSearch {

    public final ScrTimestampAdjuster dataSource;
    public final PacketBuffer buffer;

    public TimestampSearcher(ScrTimestampAdjuster dataSource) {
      this.dataSource = dataSource;
      buffer = new PacketBuffer();
    }

    @Override
    public final void onSeekFinished() {
      byte[] emptyData = PlaybackUtil.EMPTY_BYTE_ARRAY;
      buffer.setData(emptyData, emptyData.length);
    }

    @Override
    public final BisectingSeeker.SearchResult searchForTimestamp(SeekableInput input, long targetTimestamp)
        throws IOException {
      long inputPosition = input.getPosition();
      // Example: at position 990000 in a 1000000-byte input, only 10000 bytes are peeked.
      int bytesToSearch = (int) Math.min(TIMESTAMP_SEARCH_BYTES, input.getLength() - inputPosition);
      buffer.resize(bytesToSearch);
      input.peekFully(buffer.data, 0, bytesToSearch);

      long timestampUs = TIME_UNSET;
      // Both positions are offsets in the peeked window; adding inputPosition turns them into
      // input positions.
      int lastScrPosition = -1;
      int lastHeaderStartPosition = -1;

      // Parsing pack and system headers to find pack start codes and the SCR value.
      while (buffer.bytesLeft() >= 4) {
        // Advances one byte at a time until a pack start code lines up.
        if (readBigEndianInt(buffer.position, buffer.data) != SCR_MARKER) {
          buffer.skipBytes(1);
          continue;
        }

        buffer.skipBytes(4); // Skips the pack start code.
        long scrValue = ScrParser.readScrValue(buffer);
        // A pack whose SCR reads as TIME_UNSET is skipped without updating the timestamp.
        if (scrValue != TIME_UNSET) {
          long scrTime = dataSource.adjust(scrValue);
          if (scrTime > targetTimestamp) {
            // If the first SCR in the window is already past the target, the result carries that
            // time and the window start; if not, it points at the last pack whose SCR was not past
            // the target.
            if (timestampUs == TIME_UNSET) {
              return new BisectingSeeker.SearchResult(-1, scrTime, inputPosition);
            } else {
              return new BisectingSeeker.SearchResult(
                  0, TIME_UNSET, inputPosition + lastScrPosition);
            }
          }
          timestampUs = scrTime;
          lastScrPosition = buffer.position;

          // An SCR within 100,000 of the target, in the adjuster's units, counts as close enough,
          // and its position is returned.
          if (timestampUs + 100_000L > targetTimestamp) {
            return new BisectingSeeker.SearchResult(
                0, TIME_UNSET, inputPosition + lastScrPosition);
          }
        }
        // Skip pack header.
        int packLength = buffer.limit;
        if (buffer.bytesLeft() < 10) {
          buffer.setPosition(packLength);
          lastHeaderStartPosition = buffer.position;
          continue;
        }

        buffer.skipBytes(9);
        // Only the low three bits give the stuffing length; for example 0xFA gives 2.
        int packStuffingLength = buffer.readUnsignedByte() & 0x07;
        if (buffer.bytesLeft() < packStuffingLength) {
          buffer.setPosition(packLength);
          lastHeaderStartPosition = buffer.position;
          continue;
        }
        buffer.skipBytes(packStuffingLength);

        if (buffer.bytesLeft() < 4) {
          buffer.setPosition(packLength);
          lastHeaderStartPosition = buffer.position;
          continue;
        }

        // Skip system header if it exists.
        if (readBigEndianInt(buffer.position, buffer.data) == SYSTEM_HEADER_START_CODE) {
          // Skips the 4-byte code, then a 2-byte length and that many bytes.
          buffer.skipBytes(4);
          int systemHeaderLength = buffer.readUnsignedShort();
          if (buffer.bytesLeft() < systemHeaderLength) {
            buffer.setPosition(packLength);
            lastHeaderStartPosition = buffer.position;
            continue;
          }
          buffer.skipBytes(systemHeaderLength);
        }

        // Skipping packet headers.
        while (buffer.bytesLeft() >= 4) {
          // Walks packet by packet, with each packet's own 2-byte length, until the next pack, the
          // end code or a non-start-code word.
          int headerPrefix = readBigEndianInt(buffer.position, buffer.data);
          // Stop at a pack header, an end code or anything that is not a start code.
          if (headerPrefix == SCR_MARKER
              || headerPrefix == PROGRAM_END_CODE
              || headerPrefix >>> 8 != START_CODE_PREFIX) {
            break;
          }
          buffer.skipBytes(4);
          if (buffer.bytesLeft() < 2) {
            buffer.setPosition(packLength);
            break;
          }
          int prefixLength = buffer.readUnsignedShort();
          // Clamped so that a length running past the window stops at its end.
          buffer.setPosition(Math.min(buffer.limit, buffer.position + prefixLength));
        }
        // Records where the next pack header would start; the -2 result near the end returns this.
        lastHeaderStartPosition = buffer.position;
      }

      if (timestampUs != TIME_UNSET) {
        // The target lies after the last timestamp found in range.
        return new BisectingSeeker.SearchResult(-2, timestampUs, inputPosition + lastHeaderStartPosition);
      }

      // No pack headers found.
      return BisectingSeeker.SearchResult.NOT_FOUND;
    }
  }
}
