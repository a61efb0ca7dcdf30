/*
 * Wraps the ordered list of frames of one stack trace and serializes it as an object with a single
 * required frames element. A list serializer built over SentryStackFrame.Serializer is kept in
 * frameSerializers and shared by serialize, deserialize and childSerializers, so the list and each
 * frame inside it go through the same code. Deserializing input without a frames key fails in the
 * masked constructor.
 */
package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class SentryStacktrace {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final List<SentryStackFrame> frames;

    /**
     * A one-element array, so the list serializer is created once. Index 0 matches descriptor
     * element 0.
     */
    @NotNull
    public static final KSerializer<Object>[] frameSerializers =
            new KSerializer[]{new ArrayListSerializer<>(SentryStackFrame.Serializer.INSTANCE)};

    public static final class Companion {
        @NotNull
        public final KSerializer<SentryStacktrace> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final Serializer INSTANCE = new Serializer();
        @NotNull
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryStacktrace", INSTANCE, 1);
            desc.addElement("frames", false);
            descriptor = desc;
        }

        @Override
        public final void serialize(Encoder encoder, Object o) {
            SentryStacktrace sentryStacktrace = (SentryStacktrace) o;
            sentryStacktrace.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
            List<SentryStackFrame> vec = sentryStacktrace.frames;
            KSerializer<Object>[] d = frameSerializers;

            // The whole list is handed to the list serializer, which delegates each frame to
            // SentryStackFrame.Serializer in list order. An empty list is written as an empty
            // collection.
            compositeEncoder.encodeSerializableElement(desc, 0, d[0], vec);
            compositeEncoder.endStructure(desc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder elementDecoder = decoder.beginStructure(desc);
            KSerializer<Object>[] b = frameSerializers;
            List<SentryStackFrame> vec = null;

            boolean reader = true;
            int i = 0;
            while (reader) {
                int pos = elementDecoder.decodeElementIndex(desc);

                if (pos == -1) {
                    reader = false;
                    continue;
                } else if (pos == 0) {
                    // The current vec is passed as the previous value, and the list returned
                    // replaces it.
                    vec = (List<SentryStackFrame>) elementDecoder.decodeSerializableElement(desc,
                            0, b[0], vec);
                    // Sets the only bit in the mask. It stays 0 if frames never appears, which
                    // makes the constructor throw.
                    i = 1;
                } else {
                    throw new UnknownFieldException(pos);
                }
            }

            elementDecoder.endStructure(desc);

            SentryStacktrace uncert = new SentryStacktrace(i, vec);
            return uncert;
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
            // Returns the same list serializer instance used for encoding and decoding, at index
            // 0.
            KSerializer[] arrser = (KSerializer[]) new KSerializer[1];
            final int world = 0;
            arrser[world] = frameSerializers[0];
            return arrser;
        }
    }

    public SentryStacktrace(@NotNull List<SentryStackFrame> frames) {
        this.frames = frames;
    }

    // Used by the serializer; the bits of seen mark which fields were read.
    public SentryStacktrace(int seen, List<SentryStackFrame> frame) {
        // Only bit 1 (frames) is required. For example, seen 0 gives 0 & 1 = 0 and throws, while
        // seen 1 passes.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.descriptor);
            throw null;
        }

        this.frames = frame;
    }
}
