/*
 * Protocol-buffer nano message with a single int32 field, number 1, decoded by mergeFrom.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class IntMessage extends MessageNano {
  public int value;

  public IntMessage() {
    reset();
  }

  public IntMessage reset() {
    value = 0;
    return this;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // skipField returns false on an end-group tag, which ends this message.
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
        // Tag 8 is (1 << 3) | 0, meaning field 1 with varint wire type. If the field appears
        // repeatedly, the last value wins.
        case 8: {
          value = input.readInt32();
          break;
        }
      }
    }
  }
}
