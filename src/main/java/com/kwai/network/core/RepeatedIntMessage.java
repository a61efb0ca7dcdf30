/*
 * Protocol-buffer nano message with an int32 field 1 and a repeated message field 2, which
 * mergeFrom appends to items. Field 3 strings and unknown fields are read and dropped.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class RepeatedIntMessage extends MessageNano {
  public ItemMessage[] items;
  public int value;

  public RepeatedIntMessage() {
    reset();
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 8: {
          value = input.readInt32();
          break;
        }
        // Tag 18 is field 2 with length-delimited wire type. The length new entries are appended
        // to a grown copy of items; for example, 2 existing items plus 3 new ones give an array of
        // 5.
        case 18: {
          int length = WireFormatUtils.getRepeatedFieldArrayLength(input, 18);
          ItemMessage[] array = items;
          int i = array == null ? 0 : array.length;
          int newLength = length + i;
          ItemMessage[] newArray = new ItemMessage[newLength];
          if (i != 0) {
            System.arraycopy(array, 0, newArray, 0, i);
          }
          // Reads every element but the last, each followed by readTag to consume the next
          // element's tag. The last element is read after the loop without a tag read, because the
          // outer loop reads the following tag. This relies on length being at least 1.
          while (i < newLength - 1) {
            newArray[i] = new ItemMessage();
            input.readMessage(newArray[i]);
            input.readTag();
            ++i;
          }
          newArray[i] = new ItemMessage();
          input.readMessage(newArray[i]);
          items = newArray;
          break;
        }
        // Tag 26 is field 3 as a string; it is read only to move past it.
        case 26: {
          input.readString();
          break;
        }
        default: {
          if (!input.skipField(tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public RepeatedIntMessage reset() {
    value = 0;
    // Set to an empty array rather than null, so the append path always has an array to copy from.
    items = ItemMessage.emptyArray();
    return this;
  }
}
