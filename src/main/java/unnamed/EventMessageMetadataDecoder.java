/*
 * Decodes an event message from a buffer's bytes: two null-terminated strings, then two longs,
 * then the remaining bytes as the payload, all wrapped in a single-entry Metadata.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageMetadataDecoder extends AbstractSerialCodec {
    @Override
    public final Metadata decodeMetadataBuffer(OffsetInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        // Only bytes up to the buffer's limit are read, so the payload copy ends at that limit.
        ByteArrayReader reader = new ByteArrayReader(byteBuffer.array(), byteBuffer.limit());
        String schemeIdUri = reader.readNullTerminatedString();
        schemeIdUri.getClass();
        String value = reader.readNullTerminatedString();
        value.getClass();
        long durationMs = reader.readLong();
        long id = reader.readLong();
        byte[] data = reader.data;
        return new Metadata(new EventMessage(schemeIdUri, value, durationMs, id, Arrays.copyOfRange(data, reader.position, reader.limit)));
    }

    public EventMessageMetadataDecoder(int i) {
        super(i);
    }
}
