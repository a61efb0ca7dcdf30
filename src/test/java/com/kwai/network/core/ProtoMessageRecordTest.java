/*
 * Builds a protobuf wire buffer by hand with the nano writer and merges it into a
 * ProtoMessageRecord. Field 3 arrives as two varints, one per tag, and then as a packed run, and
 * all of them must land in one array in wire order. Fields 1, 2 and 5, which sit around it, must
 * still decode.
 */
package com.kwai.network.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class ProtoMessageRecordTest {
    @Test
    public void unpackedAndPackedValuesAppendAndLaterFieldsStillParse() throws Exception {
        byte[] buf = new byte[64];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buf);
        out.writeInt32(1, 7);
        out.writeString(2, "cdn");
        out.writeInt32(3, 10);
        out.writeInt32(3, 20);
        // This is wire type 2 with length 3: each of 30, 40 and 50 is under 128, so each takes one
        // varint byte and the run spans exactly 3 bytes.
        out.writeTag(3, 2);
        out.writeRawVarint32(3);
        out.writeInt32NoTag(30);
        out.writeInt32NoTag(40);
        out.writeInt32NoTag(50);
        out.writeInt64(5, 99L);
        // Only the written prefix is merged, so the unused zero bytes of the 64-byte buffer are
        // not read.
        int len = buf.length - out.spaceLeft();

        ProtoMessageRecord record = MessageNano.mergeFrom(new ProtoMessageRecord(), buf, 0, len);

        assertEquals(7, record.type);
        assertEquals("cdn", record.name);
        assertArrayEquals(new int[]{10, 20, 30, 40, 50}, record.values);
        assertEquals(99L, record.endTime);
    }
}
