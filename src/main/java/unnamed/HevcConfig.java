/*
 * Parses an HEVC decoder configuration record into a single buffer of start-code-prefixed NAL
 * units. It skips the fixed header, reads the size of the NAL length field and the array count,
 * then makes two passes over the arrays. The first pass adds up the unit sizes to size the buffer,
 * and the second copies each unit behind a four-byte start code. The first unit of a type-33 array
 * also supplies the pixel aspect ratio and the codec string, and truncated input surfaces as a
 * ParserException.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    /**
     * Holds either nothing or one buffer with all units joined together.
     */
    public final List<byte[]> nalUnits;
    /**
     * Byte count of each NAL unit length prefix, from 1 to 4.
     */
    public final int nalUnitLength;
    public final float pixelAspectRatio;
    @Nullable
    public final String codecString;

    public HevcConfig(List<byte[]> nalUnits, int nalUnitLength, float pixelAspectRatio, @Nullable String codecString) {
        this.nalUnits = nalUnits;
        this.nalUnitLength = nalUnitLength;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecString = codecString;
    }

    public static HevcConfig parse(ByteArrayReader reader) throws ParserException {
        try {
            reader.skipBytes(21);
            // The low two bits store the length minus one, so 3 becomes 4-byte lengths after the
            // +1 in the constructor call.
            int nalUnitLength = reader.readUnsignedByte() & 3;
            int arrayCount = reader.readUnsignedByte();
            // Saved so the second pass rereads the arrays from the same start.
            int position = reader.position;
            int hasData = 0;
            int totalLength = 0;
            // First pass: sum the sizes of all NAL units, each prefixed with a 4-byte start code.
            for (int arrayIndex = 0; arrayIndex < arrayCount; arrayIndex++) {
                // The first pass skips the array header byte, which the second pass reads for the
                // unit type.
                reader.skipBytes(1);
                int unitCount = reader.readUnsignedShort();
                for (int unitIndex = 0; unitIndex < unitCount; unitIndex++) {
                    int unitLength = reader.readUnsignedShort();
                    // Two units of 20 and 8 bytes give 24 + 12 = 36 bytes.
                    totalLength += unitLength + 4;
                    reader.skipBytes(unitLength);
                }
            }
            reader.setPosition(position);
            byte[] buffer = new byte[totalLength];
            String codecs = null;
            int bufferPosition = 0;
            float ratio = 1.0f;
            for (int arrayIndex = 0; arrayIndex < arrayCount; arrayIndex++) {
                // The low six bits of the array header byte hold the NAL unit type.
                int nalUnitType = reader.readUnsignedByte() & 63;
                int unitCount = reader.readUnsignedShort();
                for (int unitIndex = 0; unitIndex < unitCount; unitIndex++) {
                    int unitLength = reader.readUnsignedShort();
                    System.arraycopy(NalUnits.START_CODE, 0, buffer, bufferPosition, 4);
                    int dataStart = bufferPosition + 4;
                    System.arraycopy(reader.data, reader.position, buffer, dataStart, unitLength);
                    // Only the first unit of a type-33 array sets codecs and ratio; without one,
                    // ratio stays 1.0 and codecs stays null.
                    if (nalUnitType == 33 && unitIndex == 0) {
                        NalUnits.SpsData spsData = NalUnits.parseSps(dataStart, dataStart + unitLength, buffer);
                        float spsRatio = spsData.pixelWidthHeightRatio;
                        codecs = CodecStrings.buildHevcCodecString(spsData.profileSpace, spsData.tierFlag, spsData.profileIdc,
                                spsData.profileCompatibilityFlags, spsData.constraintBytes, spsData.levelIdc);
                        ratio = spsRatio;
                    }
                    bufferPosition = dataStart + unitLength;
                    reader.skipBytes(unitLength);
                }
            }
            // A record with no units yields an empty list rather than a zero-length buffer.
            if (totalLength != 0) {
                hasData = 1;
            }
            return new HevcConfig(hasData != 0 ? Collections.singletonList(buffer) : Collections.emptyList(), nalUnitLength + 1, ratio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.a(e, "Error parsing HEVC config");
        }
    }
}
