/*
 * Protobuf nano message with an int32 count in field 1 and repeated ProtoItem messages in field 2.
 * mergeFrom appends items from each run of repeated entries to the existing array rather than
 * replacing it. clear resets count and points items at a shared empty array, so items is never
 * null after construction.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ProtoMessageArray extends MessageNano {
    public int count;
    public ProtoItem[] items;

    public ProtoMessageArray() {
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

            // Tag 8 is field 1 as a varint.
            if (tag == 8) {
                this.count = input.readInt32();
            } else if (tag == 18) {
                // getRepeatedFieldArrayLength counts the run of consecutive tag-18 entries,
                // including the current one, then rewinds, so the array grows only once per run.
                // For example, 2 existing items and 3 new entries give a 5-slot array, with new
                // items at 2 to 4.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i = this.items == null ? 0 : this.items.length;
                ProtoItem[] newArray = new ProtoItem[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }

                // Each item except the last is followed by a readTag that consumes the next tag-18
                // key. The last item is read without one, so the outer loop reads the tag that
                // follows.
                for (int j = i; j < newArray.length - 1; ++j) {
                    newArray[j] = new ProtoItem();
                    input.readMessage(newArray[j]);
                    input.readTag();
                }

                newArray[newArray.length - 1] = new ProtoItem();
                input.readMessage(newArray[newArray.length - 1]);
                this.items = newArray;
            } else if (tag == 26) {
                input.readString();
            } else {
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

    /**
     * Resets count to 0 and items to the shared empty array, so an unparsed message has a
     * zero-length, non-null items.
     */
    public ProtoMessageArray clear() {
        this.count = 0;
        // The shared empty array is created once, under InternalNano.LAZY_INIT_LOCK, with a second check inside
        // the lock.
        if (ProtoItem.EMPTY == null) {
            Object lock = InternalNano.LAZY_INIT_LOCK;
            synchronized (lock) {
                if (ProtoItem.EMPTY == null) {
                    ProtoItem.EMPTY = new ProtoItem[0];
                }
            }
        }

        this.items = ProtoItem.EMPTY;
        return this;
    }
}
