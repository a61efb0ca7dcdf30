/*
 * Defines a protobuf nano message with an optional nested extra as field 1 and a repeated Item
 * list as field 2. Each Item holds an int32 value as field 1 and an optional nested info message
 * as field 2. mergeFrom reads tags until the input ends and merges into any objects already
 * present. clear resets the fields and points items at a shared empty array.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ProtoMessageHolder extends MessageNano {
    public ProtoExtra extra;
    public ProtoMessageHolder.Item[] items;

    public static final class Item extends MessageNano {
        /**
         * The zero-length array shared by clear, so every cleared holder points at the same
         * instance.
         */
        public static volatile Item[] EMPTY_ITEMS;
        public ProtoMessage3 info;
        public int value;

        public Item() {
            this.clear();
        }

        public ProtoMessageHolder.Item clear() {
            this.value = 0;
            this.info = null;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 0 marks the end of input. Tag 8 is field 1 with varint wire type (1 << 3 |
                // 0).
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (tag == 8) {
                    this.value = input.readInt32();
                    continue;
                }
                // Tag 18 is field 2, length-delimited (2 << 3 | 2). A repeated occurrence merges
                // into the existing info instead of replacing it. Unknown tags are skipped, and
                // parsing stops when skipField returns false.
                if (tag == 18) {
                    if (this.info == null) {
                        this.info = new ProtoMessage3();
                    }
                    input.readMessage(this.info);
                } else if (!input.skipField(tag)) {
                    break;
                }
            }
            return this;
        }
    }

    public ProtoMessageHolder() {
        this.clear();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            // Tag 10 is field 1, length-delimited (1 << 3 | 2); each occurrence merges into the
            // same extra object.
            if (tag == 10) {
                if (this.extra == null) {
                    this.extra = new ProtoExtra();
                }
                input.readMessage(this.extra);
                continue;
            }
            if (tag == 18) {
                // Counts the run of consecutive tag-18 entries so the array grows once. E.g. with
                // 2 existing items and 3 new ones the array has 5 slots. Slots 2 and 3 are read in
                // the loop, each followed by readTag to consume the next entry's tag. Slot 4 is
                // read after the loop without consuming a further tag, so the outer loop reads the
                // tag that follows.
                int length0 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                ProtoMessageHolder.Item[] size = this.items;
                int oldSize = size == null ? 0 : size.length;
                int newSize = length0 + oldSize;
                ProtoMessageHolder.Item[] newArray = new ProtoMessageHolder.Item[newSize];
                if (oldSize != 0) {
                    System.arraycopy(size, 0, newArray, 0, oldSize);
                }
                for (; oldSize < newSize - 1; ++oldSize) {
                    newArray[oldSize] = new ProtoMessageHolder.Item();
                    input.readMessage(newArray[oldSize]);
                    input.readTag();
                }
                newArray[oldSize] = new ProtoMessageHolder.Item();
                input.readMessage(newArray[oldSize]);
                this.items = newArray;
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    public ProtoMessageHolder clear() {
        this.extra = null;
        // The shared empty array is created lazily under InternalNano.LAZY_INIT_LOCK; the volatile field lets
        // other threads see it once it is set.
        if (ProtoMessageHolder.Item.EMPTY_ITEMS == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized (object) {
                if (ProtoMessageHolder.Item.EMPTY_ITEMS == null) {
                    ProtoMessageHolder.Item.EMPTY_ITEMS = new ProtoMessageHolder.Item[0];
                }
            }
        }
        this.items = ProtoMessageHolder.Item.EMPTY_ITEMS;
        return this;
    }
}
