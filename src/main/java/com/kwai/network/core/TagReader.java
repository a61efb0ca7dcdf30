/*
 * Protobuf nano message that consumes an encoded message without keeping any field.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class TagReader extends MessageNano {

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();

            switch (tag) {
                // A tag of 0 marks the end of the input.
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 shifted left by 3, plus 2), so it is read
                // as a length-delimited string.
                case 10: {
                    // field 1 is read and discarded
                    input.readString();
                }
                break;
                default: {
                    // Unknown fields are skipped. A false result, as for an end-group tag, stops
                    // parsing.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
