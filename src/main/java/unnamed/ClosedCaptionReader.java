/*
 * Reads closed captions carried in SEI data into one output track per caption format. createTracks
 * builds a track for each entry of formats and stores it at the same index in outputs.
 * consumeSeiData checks the header of each SEI payload and hands matching ones, together with
 * outputs, to CeaSeiParser. Entries of outputs stay null until createTracks has run.
 */
package unnamed;

import java.util.List;

public final class ClosedCaptionReader {
    public final List<androidx.media3.common.h> formats;
    public final SampleTrack[] outputs;

    public ClosedCaptionReader(List<androidx.media3.common.h> list) {
        this.formats = list;
        this.outputs = new SampleTrack[list.size()];
    }

    public final void consumeSeiData(long time, ParsableBytes data) {
        // Nine bytes cover the two 4-byte ints and the type byte read next; shorter data is
        // ignored.
        if (data.bytesLeft() >= 9) {
            int startCode = data.readInt();
            int identifier = data.readInt();
            int typeCode = data.readUnsignedByte();
            // user data start code, "GA94" identifier and caption data type
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                CeaSeiParser.parseCaptionPayload(time, data, this.outputs);
            }
        }
    }

    public final void createTracks(TrackProvider output, PayloadReader.TrackIdSource idSource) {
        int i = 0;
        while (true) {
            SampleTrack[] trackOutputs = this.outputs;
            if (i < trackOutputs.length) {
                // A fresh id is drawn before each track, so every caption format gets its own
                // track id.
                idSource.nextId();
                idSource.checkReady();
                SampleTrack track = output.track(idSource.trackId, 3);
                androidx.media3.common.h format = this.formats.get(i);
                String mimeType = format.m;
                // Only CEA-608 and CEA-708 MIME types pass; any other throws, which stops creation
                // of the remaining tracks.
                Preconditions.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: " + mimeType);
                androidx.media3.common.h.a builder = new androidx.media3.common.h.a();
                idSource.checkReady();
                builder.a = idSource.formatId;
                builder.k = mimeType;
                builder.d = format.e;
                builder.c = format.d;
                builder.C = format.E;
                builder.m = format.o;
                track.setFormat(new androidx.media3.common.h(builder));
                trackOutputs[i] = track;
                i++;
            } else {
                return;
            }
        }
    }
}
