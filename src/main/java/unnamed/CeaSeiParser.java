/*
 * Reads caption data out of SEI NAL unit payloads and writes it as samples to every given track
 * output. parseSeiNalUnits walks the SEI messages one by one and checks each header. It hands only
 * the messages that match the caption checks to parseCaptionPayload, which copies the same caption
 * bytes into each output. After every message, the buffer position is set to that message's end,
 * whatever the inner parsing consumed.
 */
package unnamed;

public final class CeaSeiParser {

    public static void parseSeiNalUnits(long presentationTimeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
        // Each pass reads one SEI message. The loop needs at least two bytes left, enough for a
        // type byte and a size byte.
        while (seiBuffer.bytesLeft() > 1) {
            int payloadType = 0;
            int b;
            // The type and the size use a variable-length coding: each 0xFF byte adds 255, and the
            // first other byte ends the value. For example, FF FF 05 gives 255 + 255 + 5 = 515.
            // Running out of bytes marks the value as -1.
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadType = -1;
                    break;
                } else {
                    b = seiBuffer.readUnsignedByte();
                }
                payloadType += b;
            } while (b == 0xFF);

            int payloadSize = 0;
            int b2;
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadSize = -1;
                    break;
                } else {
                    b2 = seiBuffer.readUnsignedByte();
                }
                payloadSize += b2;
            } while (b2 == 0xFF);

            // This is computed before the payload is read, so the cursor can jump past the message
            // no matter how many bytes the caption branch consumed.
            int nextPayloadPosition = seiBuffer.position + payloadSize;

            // A size of -1, or a size larger than the remaining bytes, treats the rest of the unit
            // as malformed.
            if (payloadSize != -1 && payloadSize <= seiBuffer.bytesLeft()) {
                // Eight bytes cover the longest header read below: 1 country byte + 2 provider
                // bytes + 4 identifier bytes + 1 type byte.
                if (payloadType == 4 && payloadSize >= 8) {
                    int countryCode = seiBuffer.readUnsignedByte();
                    int providerCode = seiBuffer.readUnsignedShort();
                    int userIdentifier = 0;

                    // Only provider 0x31 (49) has a four-byte user identifier before the data-type
                    // byte.
                    if (providerCode == 0x31) {
                        userIdentifier = seiBuffer.readInt();
                    }

                    int userDataTypeCode = seiBuffer.readUnsignedByte();

                    // Provider 0x2F (47) has one extra byte after the type code. Skipping it
                    // leaves the cursor on the caption header.
                    if (providerCode == 0x2F) {
                        seiBuffer.skipBytes(1);
                    }

                    boolean isCaptionProvider;
                    boolean isCaptionFormat;
                    boolean isCaption;

                    isCaptionProvider = (countryCode == 181) && ((providerCode == 49) || (providerCode == 47));
                    isCaptionFormat = userDataTypeCode == 3;
                    // For provider 49, the user identifier must also match. Other providers pass
                    // on the country, provider and type checks alone.
                    isCaption = (providerCode != 49) ? (isCaptionProvider & isCaptionFormat) : (isCaptionProvider & isCaptionFormat & userIdentifier == 1195456820);

                    if (isCaption) {
                        parseCaptionPayload(presentationTimeUs, seiBuffer, outputs);
                    }
                }
            } else {
                Logger3.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                // Jumping to the limit leaves no bytes, so the outer loop ends.
                nextPayloadPosition = seiBuffer.limit;
            }

            seiBuffer.setPosition(nextPayloadPosition);
        }
    }

    public static void parseCaptionPayload(long presentationTimeUs, ParsableByteArray captionData, TrackOutput[] outputs) {
        int byte0 = captionData.readUnsignedByte();

        // Bit 0x40 of the first byte must be set for caption bytes to be copied. Without it
        // nothing is written, and the caller still moves past the message.
        boolean hasCaptions = (byte0 & 0x40) != 0;
        if (!hasCaptions) {
            return;
        }

        // Skip one byte, then the payload holds ccCount triplets
        captionData.skipBytes(1);
        // The low 5 bits give the triplet count, so there are at most 31 triplets (93 bytes). For
        // example, byte0 0x43 has the flag set and gives 3 triplets, which is 9 bytes.
        int ccCount = byte0 & 31;
        int sampleLength = ccCount * 3;
        int dataPosition = captionData.position;

        for (TrackOutput output : outputs) {
            // Each output reads the same bytes, so the position is reset before each copy.
            captionData.setPosition(dataPosition);
            output.sampleData(sampleLength, captionData);

            // When the time equals Long.MIN_VALUE + 1, the data is written without sample
            // metadata. Otherwise each sample gets flags 1, the full sample length, offset 0 and
            // no crypto data.
            if (presentationTimeUs != -9223372036854775807L) {
                output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
            }
        }
    }
}
