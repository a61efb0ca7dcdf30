/*
 * Nano protobuf message with optional header and body submessages, decoded by mergeFrom. It also
 * provides a shared, lazily created empty array.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class ReportMessage extends MessageNano {
    public static volatile ReportMessage[] emptyCache;

    public ReportHeader header;

    public ArrayMessage body;

    /**
     * Double-checked creation under the shared nano lock. The volatile field makes the array
     * visible to other threads once it is assigned.
     */
    public static ReportMessage[] getEmptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new ReportMessage[0];
                }
            }
        }
        return emptyCache;
    }

    public ReportMessage() {
        reset();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            // Tags 10 and 18 are fields 1 and 2 with the length-delimited wire type. An existing
            // submessage is merged into rather than replaced, so repeated occurrences in the
            // stream combine.
            if (tag == 10) {
                if (header == null) {
                    header = new ReportHeader();
                }
                input.readMessage(header);
            } else if (tag == 18) {
                if (body == null) {
                    body = new ArrayMessage();
                }
                input.readMessage(body);
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
        return this;
    }

    public ReportMessage reset() {
        header = null;
        body = null;
        return this;
    }
}
