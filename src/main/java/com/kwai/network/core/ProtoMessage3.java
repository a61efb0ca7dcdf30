/*
 * Protocol buffer nano message with eight optional sub-message fields, numbered 1 to 8, parsed
 * from a coded input stream. clear sets every field to null. mergeFrom reads tagged fields until
 * the input ends, merging into any sub-message already present rather than replacing it. Unknown
 * fields are skipped, so input with extra fields still parses.
 */
package com.kwai.network.core;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class ProtoMessage3 extends MessageNano {
    /**
     * Each field stays null until its tag is read, so null means the field was absent.
     */
    public FirstSubMessage first = null;
    public SecondSubMessage second = null;
    public ThirdSubMessage third = null;
    public FourthSubMessage fourth = null;
    public ProtoMessage2 fifth = null;
    public ProtoMessageHolder sixth = null;
    public FetchReferrerContinuation seventh = null;
    public ItemArrayMessage eighth = null;

    /**
     * The constructor calls clear, so a new message starts with every field null.
     */
    public ProtoMessage3() {
        clear();
    }

    public ProtoMessage3 clear() {
        this.first = null;
        this.second = null;
        this.third = null;
        this.fourth = null;
        this.fifth = null;
        this.sixth = null;
        this.seventh = null;
        this.eighth = null;
        return this;
    }

    @Override // com.kwai.network.core.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of the input, which ends the loop and returns the
            // message.
            if (tag != 0) {
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (tag != 42) {
                                    if (tag != 50) {
                                        if (tag != 58) {
                                            if (tag != 66) {
                                                // Any other tag is skipped; skipField returns false
                                                // on an end-group tag, which also stops parsing.
                                                if (!input.skipField(tag)) {
                                                    return this;
                                                }
                                            } else {
                                                // Reusing an existing sub-message means a repeated
                                                // field 8 in the input merges into the first one
                                                // instead of replacing it; the other fields behave
                                                // the same way.
                                                if (this.eighth == null) {
                                                    this.eighth = new ItemArrayMessage();
                                                }
                                                input.readMessage(this.eighth);
                                            }
                                        } else {
                                            if (this.seventh == null) {
                                                this.seventh = new FetchReferrerContinuation();
                                            }
                                            input.readMessage(this.seventh);
                                        }
                                    } else {
                                        if (this.sixth == null) {
                                            this.sixth = new ProtoMessageHolder();
                                        }
                                        input.readMessage(this.sixth);
                                    }
                                } else {
                                    if (this.fifth == null) {
                                        this.fifth = new ProtoMessage2();
                                    }
                                    input.readMessage(this.fifth);
                                }
                            } else {
                                if (this.fourth == null) {
                                    this.fourth = new FourthSubMessage();
                                }
                                input.readMessage(this.fourth);
                            }
                        } else {
                            if (this.third == null) {
                                this.third = new ThirdSubMessage();
                            }
                            input.readMessage(this.third);
                        }
                    } else {
                        if (this.second == null) {
                            this.second = new SecondSubMessage();
                        }
                        input.readMessage(this.second);
                    }
                } else {
                    if (this.first == null) {
                        this.first = new FirstSubMessage();
                    }
                    input.readMessage(this.first);
                }
            } else {
                return this;
            }
        }
    }
}
