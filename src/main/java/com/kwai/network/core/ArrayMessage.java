/*
 * Decodes a protobuf nano message with an int field under tag 8 and a repeated string field under
 * tag 18, appending each run of strings to values.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ArrayMessage extends MessageNano {

    public int flags;
    public String[] values;

    public ArrayMessage() {
        reset();
    }

    /**
     * Resets to zero and the shared empty array, so a merge after reset starts with no strings.
     */
    public ArrayMessage reset() {
        this.flags = 0;
        this.values = WireFormatNano.EMPTY_STRING_ARRAY;
        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int i2;


        while (true) {
            int idx = input.readTag();
            if (idx == 0) {
                return this;
            }

            if (idx == 8) {
                this.flags = input.readInt32();
            } else if (idx == 18) {

                // This counts the consecutive tag-18 fields from here, so the whole run is
                // appended after the existing strings in one step; with 2 strings stored and 3
                // incoming, newSize is 5.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                String[] arr = this.values;
                if (arr == null) {
                    i2 = 0;
                } else {
                    i2 = arr.length;
                }
                int newSize = length + i2;
                String[] newArr = new String[newSize];
                if (i2 != 0) {
                    System.arraycopy(arr, 0, newArr, 0, i2);
                }
                // Each string but the last is followed by reading its next tag, known to be 18;
                // the last string is read after the loop, so the tag after it is left for the
                // outer readTag.
                while (true) {
                    int limit = newSize - 1;
                    if (i2 >= limit) {
                        break;
                    }
                    newArr[i2] = input.readString();
                    i2++;
                    input.readTag();
                }
                newArr[i2] = input.readString();
                this.values = newArr;
            } else {
                // Varint values under tag 24 are read and dropped; skipField returning false ends
                // the merge.
                if (idx == 24) {
                    input.readInt32();
                } else {
                    if (!input.skipField(idx)) {
                        return this;
                    }
                }
            }
        }
    }
}
