/*
 * Parses a protobuf message whose field 1 is a repeated Item, appending each Item to items. An
 * Item keeps field 1 as first and field 4 as second, both as ProtoExtra submessages, and reads
 * fields 2, 3, 5, 6 and 7 without storing them. Both parsers stop at tag 0, or when skipField
 * meets an end-group tag.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ItemArrayMessage extends MessageNano {
    public Item[] items;

    public ItemArrayMessage() {
        initDefaults();
    }

    public static final class Item extends MessageNano {
        /**
         * A shared empty array, created lazily by initDefaults and used as the starting value of
         * items.
         */
        public static volatile Item[] defaultInstances;
        public ProtoExtra first;
        public ProtoExtra second;

        public Item() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano e) throws IOException {
            while (true) {
                // A tag is the field number times 8 plus the wire type. So 10 is field 1
                // length-delimited, 16 and 24 are varint fields 2 and 3, and 34 is field 4.
                int tag = e.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    // fields 2, 3, 5, 6 and 7 are read and discarded
                    if (tag == 16 || tag == 24) {
                        e.readInt32();
                    } else if (tag != 34) {
                        if (tag == 45 || tag == 53) {
                            // Tags 45 and 53 are fixed32 fields 5 and 6. The value is converted to
                            // a float and then dropped.
                            Float.intBitsToFloat(e.readFixed32());
                        } else if (tag != 56) {
                            if (!e.skipField(tag)) {
                                return this;
                            }
                        } else {
                            e.readInt32();
                        }
                    } else {
                        // An existing submessage is reused, so a repeated field 4 merges into the
                        // same ProtoExtra object.
                        if (this.second == null) {
                            this.second = new ProtoExtra();
                        }
                        e.readMessage(this.second);
                    }
                } else {
                    if (this.first == null) {
                        this.first = new ProtoExtra();
                    }
                    e.readMessage(this.first);
                }
            }
        }

        public Item clear() {
            this.first = null;
            this.second = null;
            return this;
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano e) throws IOException {
        while (true) {
            int tag = e.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (!e.skipField(tag)) {
                    return this;
                }
            } else {
                // Counts the consecutive tag-10 entries, including the current one, by reading
                // ahead and rewinding. For example, 2 stored items followed by 3 tagged entries
                // gives a merged array of length 5.
                int count = WireFormatNano.getRepeatedFieldArrayLength(e, 10);
                Item[] current = this.items;
                // Writing starts at the old length, so new items are appended after the ones
                // already parsed.
                int index = current == null ? 0 : current.length;
                Item[] merged = new Item[(count + index)];
                if (index != 0) {
                    System.arraycopy(current, 0, merged, 0, index);
                }
                while (index < merged.length - 1) {
                    Item item = new Item();
                    merged[index] = item;
                    e.readMessage(item);
                    // Consumes the tag of the next entry, which the count guarantees is another
                    // tag 10. The last item is read after the loop with no trailing tag read,
                    // because the outer loop reads the next tag.
                    e.readTag();
                    index++;
                }
                Item lastItem = new Item();
                merged[index] = lastItem;
                e.readMessage(lastItem);
                this.items = merged;
            }
        }
    }

    public ItemArrayMessage initDefaults() {
        if (Item.defaultInstances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Item.defaultInstances == null) {
                    Item.defaultInstances = new Item[0];
                }
            }
        }
        // Every merge builds a new array, so the shared empty default is never written into.
        this.items = Item.defaultInstances;
        return this;
    }
}
