/*
 * Decodes a protobuf nano message that holds a key string under tag 10 and a value string under
 * tag 18, both empty by default.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class KeyValueMessage extends MessageNano {
    public static volatile KeyValueMessage[] cache;

    public String key;
    public String value;

    public KeyValueMessage() {
        reset();
    }

    public KeyValueMessage reset() {
        key = "";
        value = "";
        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            // A repeated tag overwrites the earlier string; other fields are skipped, and
            // skipField returning false ends the merge with what has been read so far.
            if (tag == 10) {
                key = input.readString();
            } else if (tag == 18) {
                value = input.readString();
            } else {
                if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
