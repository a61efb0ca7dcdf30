/*
 * Decodes a protobuf nano message and keeps only the nested payload under tag 26; unknown fields
 * are skipped.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class NestedMessage2 extends MessageNano {

    public PayloadMessage payload;

    public NestedMessage2() {
        reset();
    }

    public NestedMessage2 reset() {
        this.payload = null;
        return this;
    }


    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {

        while (true) {
            int i = input.readTag();

            if (i == 0) {
                return this;
            }


            if (i == 10) {
                // field is read and discarded
                input.readString();
            } else if (i == 16) {
                // field is read and discarded
                input.readInt32();
            } else if (i == 26) {
                // The payload is created once, and each later tag-26 occurrence merges into the
                // same instance, so repeated payloads combine instead of replacing each other.
                if (this.payload == null) {
                    this.payload = new PayloadMessage();
                }
                input.readMessage(this.payload);
            } else {
                // skipField returning false ends the merge with what has been read so far.
                if (!input.skipField(i)) {
                    return this;
                }
            }
        }


    }
}
