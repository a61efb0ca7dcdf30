/*
 * Parses a protobuf message into five fields: count from field 1, timestamp from field 2, minValue
 * and maxValue from fixed32 fields 3 and 4, and enabled from field 5. Unknown fields are skipped,
 * and a repeated field overwrites the earlier value.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class SampleMessage extends MessageNano {

    public int count;
    public long timestamp;
    public float minValue;
    public float maxValue;
    public boolean enabled;

    public SampleMessage() {
        clear();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano e) throws IOException {
        while (true) {
            int tag = e.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.count = e.readInt32();
            } else if (tag == 16) {
                this.timestamp = e.readInt64();
            } else if (tag == 29) {
                // Tag 29 is field 3 with the fixed32 wire type. The 32 bits are reinterpreted as
                // an IEEE float, and the same holds for tag 37 and field 4.
                this.minValue = Float.intBitsToFloat(e.readFixed32());
            } else if (tag == 37) {
                this.maxValue = Float.intBitsToFloat(e.readFixed32());
            } else if (tag != 40) {
                if (!e.skipField(tag)) {
                    return this;
                }
            } else {
                this.enabled = e.readBool();
            }
        }
    }

    /**
     * Absent fields keep these values, so a message without field 5 reads as enabled false.
     */
    public SampleMessage clear() {
        this.count = 0;
        this.timestamp = 0;
        this.minValue = 0.0f;
        this.maxValue = 0.0f;
        this.enabled = false;
        return this;
    }
}
