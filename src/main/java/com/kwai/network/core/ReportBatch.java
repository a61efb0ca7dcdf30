/*
 * Decodes a protobuf nano report batch: version (field 1, tag 8), timestamp (field 2, tag 16) and
 * repeated entries (field 3, tag 26). Field 4 (tag 34) is read as a string and dropped, unknown
 * fields are skipped, and decoding stops at end of input. Entries from separate runs of tag 26 are
 * appended to those already held.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ReportBatch extends MessageNano {

    public int version;
    public long timestamp;
    public ReportEntry[] entries;

    public ReportBatch() {
        clear();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
        while (true) {
            int tag = codedInput.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.version = codedInput.readInt32();
                    break;
                case 16:
                    this.timestamp = codedInput.readInt64();
                    break;
                case 26:
                    // Counts how many tag-26 records follow in a row without consuming them; with
                    // two entries already held and three new ones, the array grows to five.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 26);
                    ReportEntry[] dataInstance;
                    int i0 = this.entries == null ? 0 : this.entries.length;

                    dataInstance = new ReportEntry[arrayLength + i0];
                    if (i0 != 0) {
                        System.arraycopy(this.entries, 0, dataInstance, 0, i0);
                    }
                    // Each entry but the last also consumes the tag that precedes the next entry;
                    // the last entry's trailing tag is left for the outer loop's readTag.
                    while (i0 < dataInstance.length-1) {
                        dataInstance[i0] = new ReportEntry();
                        codedInput.readMessage(dataInstance[i0]);
                        codedInput.readTag();
                        i0++;
                    }
                    dataInstance[i0] = new ReportEntry();
                    codedInput.readMessage(dataInstance[i0]);
                    this.entries = dataInstance;
                    break;
                case 34:
                    codedInput.readString();
                    break;
                default:
                    if (!codedInput.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ReportBatch clear() {
        version = 0;
        timestamp = 0L;
        entries = ReportEntry.emptyArray();
        return this;
    }


}
