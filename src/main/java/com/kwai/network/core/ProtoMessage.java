/*
 * Protobuf nano message holding one optional nested message, filled by mergeFrom.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class ProtoMessage extends MessageNano {

    public static volatile ProtoMessage[] cachedArray;

    public NestedMessage nested;

    /**
     * Calling clear leaves nested null until a field is read.
     */
    public ProtoMessage() {
        clear();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {

        while (true) {
            int tag = input.readTag();

            // Tag 0 marks the end of the input.
            if (tag == 0) {
                return this;
            }
            switch (tag) {

                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); repeated
                // occurrences merge into the same nested instance rather than replacing it.
                case 10: {
                    if (nested == null) {
                        nested = new NestedMessage();
                    }
                    input.readMessage(nested);
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false result, as for an end-group tag, stops
                    // parsing.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public ProtoMessage clear() {
        nested = null;
        return this;
    }
}
