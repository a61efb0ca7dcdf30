/*
 * Nano protobuf message holding three floats and a string, read from a coded stream by mergeFrom.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class ProtoPayload extends MessageNano {
    public float xValue;
    public float yValue;
    public String label;
    public float alpha;

    public ProtoPayload() {
        reset();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left by 3 OR'd with the wire type. So 13, 21 and
            // 37 are fields 1, 2 and 4 as 32-bit values, read with readFixed32 and converted to
            // float. 26 is field 3, a length-delimited string.
            if (tag == 13) {
                xValue = Float.intBitsToFloat(input.readFixed32());
            } else if (tag == 21) {
                yValue = Float.intBitsToFloat(input.readFixed32());
            } else if (tag == 26) {
                label = input.readString();
            } else if (tag == 37) {
                alpha = Float.intBitsToFloat(input.readFixed32());
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    /**
     * label resets to an empty string, not null.
     */
    public ProtoPayload reset() {
        xValue = 0.0f;
        yValue = 0.0f;
        label = "";
        alpha = 0.0f;
        return this;
    }
}
