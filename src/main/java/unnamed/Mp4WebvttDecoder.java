/*
 * Decodes one sample made of top-level boxes into a list of subtitle cues. Each box starts with a
 * 4-byte size, which counts its own header, and a 4-byte type. Boxes whose type matches the cue
 * tag are opened, and their child boxes are scanned for a settings payload and a text payload.
 * Every other box is skipped. Each matching box yields exactly one cue, and truncated headers
 * raise SubtitleDecoderException.
 */
package unnamed;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4WebvttDecoder extends SubtitleDecoderBase {
    /**
     * Reused across calls; decode resets it to the new data at the start of every call.
     */
    public final ParsableBytes byteBuffer = new ParsableBytes();

    public Mp4WebvttDecoder() {
    }

    @Override
    public final CueTimeline decode(int data_length_to_read, byte[] data_source, boolean reset) throws SubtitleDecoderException {
        // data_length_to_read first gives the valid length of data_source, then is reused to count
        // the bytes left in the current box.
        this.byteBuffer.reset(data_source, data_length_to_read);
        ArrayList cues = new ArrayList();

        while (this.byteBuffer.bytesLeft() > 0) {
            // A header needs 8 bytes, size plus type, so fewer leftover bytes mean the sample is
            // truncated.
            if (this.byteBuffer.bytesLeft() < 8) {
                throw new SubtitleDecoderException("Incomplete Mp4Webvtt Top Level box header found.");
            }

            data_length_to_read = this.byteBuffer.readInt();
            int tag = this.byteBuffer.readInt();

            if (tag == 1987343459) {
                // The size includes the 8 header bytes already read, so e.g. a 40-byte box leaves
                // 32 bytes of children.
                data_length_to_read -= 8;
                SubtitleCue.Builder currentCue = null;
                CharSequence extractedTextFromCueBox = null;

                while (data_length_to_read > 0) {
                    if (data_length_to_read < 8) {
                        throw new SubtitleDecoderException("Incomplete vtt cue box header found.");
                    }

                    int subBoxSize = this.byteBuffer.readInt();
                    int subBoxType = this.byteBuffer.readInt();
                    data_length_to_read -= 8;
                    // Child payload length, e.g. 20 for a 28-byte child; the payload is decoded as
                    // a string and then skipped whatever the child's type is.
                    int payloadSize = subBoxSize - 8;

                    int sdkInt = PlaybackUtil.sdkInt;
                    String subBoxPayload = new String(this.byteBuffer.data, this.byteBuffer.position, payloadSize, Charsets.c);

                    this.byteBuffer.skipBytes(payloadSize);
                    data_length_to_read -= payloadSize;

                    // Settings child: its options are parsed into a builder, and a later settings
                    // child replaces an earlier one.
                    if (subBoxType == 1937011815) {
                        CueParser.Builder cueBuilder = new CueParser.Builder();
                        CueParser.parseSettings(subBoxPayload, cueBuilder);
                        currentCue = cueBuilder.createCueBuilder();
                    } else if (subBoxType == 1885436268) {
                        String textContent = subBoxPayload.trim();
                        extractedTextFromCueBox = CueParser.parseText(null, textContent, Collections.emptyList());
                    }
                }

                // A cue box without a text child still produces a cue, with empty text.
                if (extractedTextFromCueBox == null) {
                    extractedTextFromCueBox = "";
                }

                SubtitleCue finalCue;
                // Without a settings child, the cue comes from a default builder that holds only
                // the text.
                if (currentCue != null) {
                    currentCue.text = extractedTextFromCueBox;
                    finalCue = currentCue.build();
                } else {
                    Pattern cuePattern = CueParser.cuePattern;
                    CueParser.Builder defaultCueBuilder = new CueParser.Builder();
                    defaultCueBuilder.text = extractedTextFromCueBox;
                    finalCue = defaultCueBuilder.createCueBuilder().build();
                }
                cues.add(finalCue);
            } else {
                // Other boxes are skipped using their declared size minus the 8 header bytes
                // already consumed.
                data_length_to_read -= 8;
                this.byteBuffer.skipBytes(data_length_to_read);
            }
        }

        return new CueListSubtitle(cues);
    }
}
