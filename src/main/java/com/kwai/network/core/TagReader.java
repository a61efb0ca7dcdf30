package com.kwai.network.core;

/**
 * Reads a message to its end and keeps no field values.
 */
public final class TagReader extends Message2 {

    @Override
    public Message2 mergeFrom(CodedInput input) {
        while (true) {
            int tag = input.readTag();

            switch (tag) {
                // Tag 0 stops the loop and returns this message.
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10.
                case 10: {
                    // field 1 is read and discarded
                    input.readString();
                }
                break;
                default: {
                    // Unknown tags are skipped, and a false skip result stops reading.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
