/*
 * Describes one thread in a crash report: its id, whether it crashed, an optional name and an
 * optional stack trace nested as a SentryStacktrace object. Serializer always writes id and
 * crashed. It writes name and stacktrace only when they are non-null or when the format encodes
 * defaults, and delegates the trace to SentryStacktrace.Serializer. On reading it builds a bit
 * mask of the elements seen and passes it to the masked constructor, which requires id and crashed
 * and sets absent optional fields to null.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.LongSerializer;

public final class SentryThread {
    @NotNull
    public static final Companion Companion = new Companion();

    public final long id;
    public final boolean crashed;
    @Nullable
    public final String name;
    /**
     * Null when no trace is attached, in which case serialize normally omits the key.
     */
    @Nullable
    public final SentryStacktrace stacktrace;

    public static final class Companion {
        @NotNull
        public final KSerializer<SentryThread> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final Serializer INSTANCE = new Serializer();
        @NotNull
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The element order fixes the indices id 0, crashed 1, name 2 and stacktrace 3, which
            // the mask bits and childSerializers follow.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryThread", INSTANCE, 4);
            desc.addElement("id", false);
            desc.addElement("crashed", false);
            desc.addElement("name", true);
            desc.addElement("stacktrace", true);
            descriptor = desc;
        }

        @Override
        public final void serialize(Encoder encoder, Object o) {
            SentryThread sentryThread = (SentryThread) o;
            sentryThread.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
            long id = sentryThread.id;
            SentryStacktrace stacktrace = sentryThread.stacktrace;
            String name = sentryThread.name;

            // The two required elements go first, unconditionally.
            compositeEncoder.encodeLongElement(desc, 0, id);
            compositeEncoder.encodeBooleanElement(desc, 1, sentryThread.crashed);
            if (compositeEncoder.shouldEncodeElementDefault(desc, 2) || name != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, name);
            }
            // The nested trace is written as its own structure by SentryStacktrace.Serializer,
            // which in turn writes each frame.
            if (compositeEncoder.shouldEncodeElementDefault(desc, 3) || stacktrace != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 3, SentryStacktrace.Serializer.INSTANCE, stacktrace);
            }
            compositeEncoder.endStructure(desc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder elementDecoder = decoder.beginStructure(desc);
            // Mask of read elements: bit 1 for id, 2 for crashed, 4 for name and 8 for stacktrace.
            // For example, id, crashed and stacktrace give 11.
            int index = 0;
            // These starting values are only placeholders. If id or crashed stays unread, the
            // constructor throws, so a built object never holds them.
            boolean crashed = false;
            long id = 0L;
            String name = null;
            SentryStacktrace stacktrace = null;
            boolean reader = true;

            while (reader) {
                int pos = elementDecoder.decodeElementIndex(desc);

                if (pos == -1) {
                    reader = false;
                    continue;
                } else if (pos == 0) {
                    id = elementDecoder.decodeLongElement(desc, 0);
                    index |= 1;
                } else if (pos == 1) {
                    crashed = elementDecoder.decodeBooleanElement(desc, 1);
                    index |= 2;
                } else if (pos == 2) {
                    name = elementDecoder.decodeNullableSerializableElement(desc, 2,
                            StringSerializer.INSTANCE, name);
                    index |= 4;
                } else if (pos != 3) {
                    throw new UnknownFieldException(pos);
                } else {
                    // The previous trace is passed along, and the decoded trace replaces it.
                    stacktrace = (SentryStacktrace) elementDecoder.decodeNullableSerializableElement(desc, 3,
                            SentryStacktrace.Serializer.INSTANCE, stacktrace);
                    index |= 8;
                }
            }

            elementDecoder.endStructure(desc);

            return new SentryThread(index, id, crashed, name, stacktrace);
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        @NotNull
        public final KSerializer<?>[] childSerializers() {
            // The order matches the descriptor, and the two optional elements are wrapped as
            // nullable.
            return new KSerializer[]{
                    LongSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(SentryStacktrace.Serializer.INSTANCE)
            };
        }
    }

    public SentryThread(
            long id,
            boolean crashed,
            @Nullable String name,
            @Nullable SentryStacktrace stacktrace) {
        this.id = id;
        this.crashed = crashed;
        this.name = name;
        this.stacktrace = stacktrace;
    }

    // Used by the serializer; the bits of seen mark which fields were read.
    public SentryThread(int seen, long id, boolean crashed, String name,
                        SentryStacktrace stacktrace) {
        // Mask 3 covers id and crashed. For example, seen = 13 (id, name, stacktrace) gives 13 & 3
        // = 1 and throws, because crashed is missing.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, Serializer.descriptor);
            throw null;
        }

        this.id = id;
        this.crashed = crashed;
        // Absent optional elements become null, whatever argument was passed.
        if ((seen & 4) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen & 8) == 0) {
            this.stacktrace = null;
        } else {
            this.stacktrace = stacktrace;
        }
    }
}
