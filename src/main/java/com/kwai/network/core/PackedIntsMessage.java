/*
 * Decodes a protobuf nano message whose only known field, number 1, is a repeated int32, and
 * collects every occurrence into values. Both wire forms are accepted and appended in arrival
 * order: separate varint fields and a length-delimited packed block. Unknown fields are skipped.
 * values starts as the shared empty array, so a fresh message merges into an empty list.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class PackedIntsMessage extends MessageNano {

  public int[] values;

  public PackedIntsMessage() {
    setDefaults();
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
    int id;
    while (true) {
      id = codedInput.readTag();
      switch (id) {
        // Tag 0 is returned at end of input, which ends the merge.
        case 0:
          return this;
        case 8: // int32, tag = 1*8 = 8
        {
          // Counts this tag-8 field and the tag-8 fields that immediately follow it, then rewinds
          // the stream. For example, three in a row gives 3; the tag just read counts as the
          // first.
          int count = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 8);
          int oLen = values == null ? 0 : values.length;
          int[] merged = new int[oLen + count];
          if (oLen != 0) System.arraycopy(values, 0, merged, 0, oLen);
          // Each value except the last is followed by reading its successor's tag. The last value
          // is read alone, so the tag after the run is left for readTag at the top of the loop.
          for (int i = oLen; i < merged.length - 1; i++) {
            merged[i] = codedInput.readInt32();
            codedInput.readTag();
          }
          merged[merged.length - 1] = codedInput.readInt32();
          values = merged;
          break;
        }
        case 10:        // int32, packed, tag = 1*8 | 2 = 10
        {
          // Limits reading to the packed block's byte length. The values are counted in one pass,
          // then the stream is rewound to begin and read again into the array.
          int limit = codedInput.pushLimit(codedInput.readInt32());
          int begin = codedInput.getPosition();
          int packCount = 0;
          while (codedInput.getBytesUntilLimit() > 0) {
            codedInput.readInt32();
            ++packCount;
          }
          codedInput.rewindToPosition(begin);
          int oLen = values == null ? 0 : values.length;
          int[] merged = new int[oLen + packCount];
          if (oLen != 0) System.arraycopy(values, 0, merged, 0, oLen);
          for (int i = oLen; i < merged.length; i++) {
            merged[i] = codedInput.readInt32();
          }
          values = merged;
          // PackedInts have been parsed
          codedInput.popLimit(limit);
          break;
        }
        default: {
          // skipField returns false at an end-group tag, which also ends this message.
          if (!codedInput.skipField(id)) return this;//done
          break;
        }
      }
    }
  }

  public PackedIntsMessage setDefaults() {
    values = WireFormatNano.EMPTY_INT_ARRAY;
    return this;
  }
}
