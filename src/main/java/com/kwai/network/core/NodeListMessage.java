/*
 * Parses a protobuf message whose field 2 is a repeated NodeItem, appending each parsed NodeItem
 * to nodes. The varint field 1 is read and discarded, other fields are skipped, and parsing stops
 * at tag 0 or an end-group tag.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class NodeListMessage extends MessageNano {

    public NodeItem[] nodes;

    public NodeListMessage() {
        initDefaults();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano e) throws IOException {
        while (true) {
            int tag = e.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with varint wire type; its value is read only to move past it.
            if (tag == 8) {
                e.readInt32();
            } else if (tag != 18) {
                if (!e.skipField(tag)) {
                    return this;
                }
            } else {
                // Counts the consecutive tag-18 entries by reading ahead and rewinding. For
                // example, 1 existing node plus 2 incoming entries gives an array of length 3,
                // filled at indices 1 and 2.
                int count = WireFormatNano.getRepeatedFieldArrayLength(e, 18);
                NodeItem[] current = this.nodes;
                int index = current == null ? 0 : current.length;
                NodeItem[] merged = new NodeItem[(count + index)];
                if (index != 0) {
                    System.arraycopy(current, 0, merged, 0, index);
                }
                while (index < merged.length - 1) {
                    NodeItem nodeItem = new NodeItem();
                    merged[index] = nodeItem;
                    e.readMessage(nodeItem);
                    // Consumes the next entry's tag, which the count guarantees is 18. The final
                    // element is read after the loop, leaving the next tag for the outer loop.
                    e.readTag();
                    index++;
                }
                NodeItem lastItem = new NodeItem();
                merged[index] = lastItem;
                e.readMessage(lastItem);
                this.nodes = merged;
            }
        }
    }

    public NodeListMessage initDefaults() {
        if (NodeItem.defaultInstances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (NodeItem.defaultInstances == null) {
                    NodeItem.defaultInstances = new NodeItem[0];
                }
            }
        }
        // Starts from the shared empty array. Parsing always replaces it with a new array rather
        // than writing into it.
        this.nodes = NodeItem.defaultInstances;
        return this;
    }
}
