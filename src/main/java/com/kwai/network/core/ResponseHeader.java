/*
 * Decodes a protobuf nano response header: code from field 1 (tag 8) and a nested ResponseDetail
 * from field 3 (tag 26). Field 2 (tag 16) is read as an int32 and discarded. Other fields are
 * skipped, and decoding stops at end of input.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class ResponseHeader extends MessageNano {

    public int code;
    public ResponseDetail detail;

    public ResponseHeader() {
        clear();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
        while (true) {
            int tag = codedInput.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.code = codedInput.readInt32();
            } else if (tag == 16) {
                codedInput.readInt32();
            } else if (tag == 26) {
                // A repeated detail field merges into the existing instance instead of replacing
                // it.
                if (this.detail == null) {
                    this.detail = new ResponseDetail();
                }
                codedInput.readMessage(this.detail);
            } else if (!codedInput.skipField(tag)) {
                return this;
            }
        }
    }

    public ResponseHeader clear() {
        code = 0;
        detail = null;
        return this;
    }

}
