package com.kwai.network.core;

public final class EnvelopeMessage extends Message2 {

    public KeyValueMessage payload;

    public EnvelopeMessage() {
        clear();
    }

    /**
     * Protobuf wire tags: 0 ends the input, 10 is field 1 as a length-delimited message.
     */
    @Override
    public Message2 mergeFrom(CodedInput codedInput) {
        while (true) {
            int tag = codedInput.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // A repeated field 1 merges into the same payload instead of replacing it.
                if (this.payload == null) {
                    this.payload = new KeyValueMessage();
                }
                codedInput.readMessage(this.payload);
            } else if (!codedInput.skipField(tag)) {
                return this;
            }
        }
    }

    public EnvelopeMessage clear() {
        payload = null;
        return this;
    }


}
