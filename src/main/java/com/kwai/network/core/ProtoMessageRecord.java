/*
 * Protobuf nano message with an int32 type, a string name, repeated int32 values, and int64 start
 * and end times, in fields 1 to 5. Values are accepted in both unpacked and packed encodings, and
 * either one appends to the values already held. clear sets name to an empty string and values to
 * the shared empty int array, so neither is null after construction.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ProtoMessageRecord extends MessageNano {
    public int type;
    public String name;
    public int[] values;
    public long startTime;
    public long endTime;

    public ProtoMessageRecord() {
        this.clear();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            boolean ret = true;
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            // Each tag is the field number times 8 plus the wire type: 8, 18, 24, 32 and 40 for
            // fields 1 to 5, and 26 for field 3 in packed form.
            if (tag == 8) {
                this.type = input.readInt32();
            } else if (tag == 18) {
                this.name = input.readString();
            } else if (tag == 24) {
                // Unpacked values each carry their own tag 24. The run of consecutive tags sizes
                // the new array, and readTag consumes the key between values. For example, values
                // of [7] followed by entries 1 and 2 become [7, 1, 2].
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                int i = this.values == null ? 0 : this.values.length;
                int[] newArray = new int[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.values, 0, newArray, 0, i);
                }

                for (int j = i; j < newArray.length - 1; ++j) {
                    newArray[j] = input.readInt32();
                    input.readTag();
                }

                newArray[newArray.length - 1] = input.readInt32();
                this.values = newArray;
            } else if (tag == 26) {
                // Packed values share one length prefix, which becomes a temporary limit. The
                // values are read once only to count them, then the stream rewinds and reads them
                // again into an array of exactly that size. popLimit restores the outer limit. For
                // example, three packed values 1, 2 and 3 after [7] give [7, 1, 2, 3].
                int oldLimit = input.pushLimit(input.readInt32());
                int startPosition = input.getPosition();

                int valueCount;
                for (valueCount = 0; input.getBytesUntilLimit() > 0; ++valueCount) {
                    input.readInt32();
                }

                input.rewindToPosition(startPosition);
                int i = this.values == null ? 0 : this.values.length;
                int[] newArray = new int[i + valueCount];
                if (i != 0) {
                    System.arraycopy(this.values, 0, newArray, 0, i);
                }

                for (int j = i; j < newArray.length; ++j) {
                    newArray[j] = input.readInt32();
                }

                this.values = newArray;
                input.popLimit(oldLimit);
            } else if (tag == 32) {
                this.startTime = input.readInt64();
            } else if (tag == 40) {
                this.endTime = input.readInt64();
            } else {
                // Unknown fields are skipped. A false result from skipField, which comes from an
                // end-group tag, stops parsing.
                if (input.skipField(tag)) {
                    continue;
                }

                ret = false;
            }

            if (!ret) {
                return this;
            }
        }
    }

    public ProtoMessageRecord clear() {
        this.type = 0;
        this.name = "";
        this.values = WireFormatNano.EMPTY_INT_ARRAY;
        this.startTime = 0L;
        this.endTime = 0L;
        return this;
    }
}
