/*
 * Parses an Ogg stream's header packets into a VorbisInfo setup and a seek map, then measures the
 * durations of later packets. The first readPacket call builds the setup and output format, a mode
 * header rebuilds the setup with modes and creates the seek map, and the first packet starting
 * with 0xFF stores its granule as the end position and ends header reading.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Reads FLAC header packets into a setup and a seek map, and reports the duration of audio
 * packets.
 */
public final class FlacReader extends OggPacketReader {

  @Nullable public VorbisInfo setup;
  @Nullable public FlacSeekMap seekMap;

  @Override
  public final void resetState(boolean reset) {
    super.resetState(reset);
    if (reset) {
      setup = null;
      seekMap = null;
    }
  }

  @Override
  public final long readGranule(ParsableBytes packet) {
    byte[] data = packet.data;
    // Only packets whose first byte is 0xFF have a duration; any other packet yields -1.
    if (data[0] == ((byte) 0xFF)) {
      int mode = (data[2] & 0xFF) >> 4;
      if (mode == 6 || mode == 7) {
        // For modes 6 and 7, four bytes and then the coded sample number are skipped.
        packet.skipBytes(4);
        packet.skipBytes(codedNumberLength(data[4]));
      }
      int duration = VorbisUtil.readPacketDuration(mode, packet);
      packet.setPosition(0);
      return duration;
    }
    return -1;
  }

  /**
   * Example: first byte 0xE0 inverts to 0x1F, whose 27 leading zeros minus 24 give 3 bytes; 0x41
   * inverts to 0xBE, giving 0 and so 1.
   */
  private static int codedNumberLength(byte first) {
    // The count of leading one bits in the first byte gives the length; none means one byte.
    return Math.max(1, Integer.numberOfLeadingZeros(~first & 0xFF) - 24);
  }

  @Override
  public final boolean readPacket(
          ParsableBytes packet,
          long granule,
          Output output) {
    byte[] data = packet.data;
    // The setup is null on the first packet after a reset, so that packet always takes this
    // branch.
    if (setup == null) {
      setup = new VorbisInfo(data, 0x11);
      output.format = setup.toFormat(Arrays.copyOfRange(data, 9, packet.limit), null);
      return true;
    } else if ((data[0] & 0x7f) == 0x03) {
      VorbisInfo.VorbisModes modes = VorbisHeaderReader.readVorbisModes(packet);
      setup =
          new VorbisInfo(
              setup.channels,
              setup.sampleRate,
              setup.maxBitrate,
              setup.nominalBitrate,
              setup.minBitrate,
              setup.blockSizeShort,
              setup.blockSizeLong,
              setup.framingBit,
              modes,
              setup.setupHeader);
      FlacSeekMap newSeekMap = new FlacSeekMap();
      newSeekMap.setup = setup;
      newSeekMap.modes = modes;
      newSeekMap.endPosition = -1;
      newSeekMap.currentGranule = -1;
      seekMap = newSeekMap;
      return true;
    } else if (data[0] == ((byte) 0xFF)) {
      if (seekMap != null) {
        seekMap.endPosition = granule;
        output.seekMap = seekMap;
      }
      Objects.requireNonNull(output.format);
      return false;
    }
    return true;
  }

  public static final class FlacSeekMap implements SeekMapProvider {

    public VorbisInfo setup;
    public VorbisInfo.VorbisModes modes;

    public long endPosition;
    public long currentGranule;

    @Override
    public final long read(ExtractorInput input) {
      // A pending seek target is returned once, encoded as -(granule + 2) so it stays below -1,
      // e.g. granule 0 gives -2; later calls return -1 until the next startSeek.
      if (currentGranule >= 0) {
        long result = -(currentGranule + 2);
        currentGranule = -1;
        return result;
      }
      return -1;
    }

    @Override
    public final SeekPointsResult createSeekMap() {
      // endPosition is set only once readPacket reaches the first packet starting with 0xFF.
      Assertions.checkArgument(endPosition != -1);
      return new SeekableWrapper(setup, endPosition);
    }

    @Override
    public final void startSeek(long timeUs) {
      long[] positions = modes.positions;
      int modeIndex = PlaybackUtil.binarySearchFloor(positions, timeUs, true);
      currentGranule = positions[modeIndex];
    }
  }
}
