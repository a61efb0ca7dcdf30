/*
 * Decodes a protobuf nano message holding one nested KeyValueMessage in field 1, length-delimited
 * (tag 10). Repeated occurrences merge into the same payload instance. Other fields are skipped,
 * and decoding stops at end of input or when skipField reports an end-group tag.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class EnvelopeMessage extends MessageNano {

    public KeyValueMessage payload;

    public EnvelopeMessage() {
        clear();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
        while (true) {
            int tag = codedInput.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                if (this.payload == null) {
                    this.payload = new KeyValueMessage();
                }
                codedInput.readMessage(this.payload);
            } else if (!codedInput.skipField(tag)) {
                return this;
            }
        }
    }

    public EnvelopeMessage clear() {
        payload = null;
        return this;
    }


}
