/*
 * Protobuf nano message with one embedded message field, field 1, parsed into a ProtoPayload.
 * mergeFrom reads tags until the end of input. It creates the payload on the first occurrence and
 * merges later occurrences into the same instance.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class ProtoMessage2 extends MessageNano {
    public ProtoPayload payload;

    public ProtoMessage2() {
        this.clear();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type: 1 shifted left by 3 is 8,
                // plus 2.
                case 10:
                    if (this.payload == null) {
                        this.payload = new ProtoPayload();
                    }

                    input.readMessage(this.payload);
                    break;
                default:
                    // Unknown fields are skipped. skipField returns false on an end-group tag,
                    // which ends this message.
                    if (!input.skipField(tag)) {
                        return this;
                    }
            }
        }
    }

    public ProtoMessage2 clear() {
        this.payload = null;
        return this;
    }
}
