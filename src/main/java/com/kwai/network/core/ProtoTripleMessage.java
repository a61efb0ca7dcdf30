/*
 * Defines a protobuf nano message with three optional nested ProtoValue fields, numbered 1 to 3.
 * mergeFrom reads until tag 0 and merges each occurrence into any object already present. clear
 * sets all three fields to null.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class ProtoTripleMessage extends MessageNano {
    public ProtoValue first;
    public ProtoValue second;
    public ProtoValue third;

    public ProtoTripleMessage() {
        clear();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            ProtoValue target;
            // Tags 10, 18 and 26 are fields 1, 2 and 3 with length-delimited wire type (e.g. 3 <<
            // 3 | 2 = 26). A field repeated in the input merges into the same object. An unknown
            // tag is skipped; if skipField returns false, parsing stops and returns what has been
            // read so far.
            if (tag == 10) {
                if (this.first == null) {
                    this.first = new ProtoValue();
                }
                target = this.first;
            } else if (tag == 18) {
                if (this.second == null) {
                    this.second = new ProtoValue();
                }
                target = this.second;
            } else if (tag == 26) {
                if (this.third == null) {
                    this.third = new ProtoValue();
                }
                target = this.third;
            } else {
                if (!input.skipField(tag)) {
                    return this;
                }
                continue;
            }
            input.readMessage(target);
        }
    }

    public ProtoTripleMessage clear() {
        first = null;
        second = null;
        third = null;
        return this;
    }
}
