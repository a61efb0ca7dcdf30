/*
 * Wraps the list of threads captured for a crash report and serializes it as an object with a
 * single required values element. A list serializer over SentryThread.Serializer lives in
 * valuesSerializers and is shared by serialize, deserialize and childSerializers. Each thread, and
 * through it each stack trace and frame, is therefore handled by those classes' own serializers.
 * Input without values fails in the masked constructor.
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

public final class ThreadValues {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final List<SentryThread> values;
    /**
     * Created once, and index 0 matches descriptor element 0.
     */
    @NotNull
    public static final KSerializer<Object>[] valuesSerializers =
            new KSerializer[]{new ArrayListSerializer<>(SentryThread.Serializer.INSTANCE)};

    public static final class Companion {
        @NotNull
        public final KSerializer<ThreadValues> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final Serializer INSTANCE = new Serializer();
        @NotNull
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor desc =
                    new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.ThreadValues"
                            , INSTANCE, 1);
            desc.addElement("values", false);
            descriptor = desc;
        }

        @Override
        public final void serialize(Encoder encoder, Object o) {
            ThreadValues threadValues = (ThreadValues) o;
            threadValues.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
            List<SentryThread> vec = threadValues.values;
            KSerializer<Object>[] b = valuesSerializers;

            // Each thread in the list is written through SentryThread.Serializer, in list order.
            compositeEncoder.encodeSerializableElement(desc, 0, b[0], vec);
            compositeEncoder.endStructure(desc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder elementDecoder = decoder.beginStructure(desc);
            KSerializer<Object>[] b = valuesSerializers;
            List<SentryThread> vec = null;

            boolean reader = true;
            int i = 0;
            while (reader) {
                int pos = elementDecoder.decodeElementIndex(desc);

                if (pos == -1) {
                    reader = false;
                    continue;
                } else if (pos == 0) {
                    // The previous list is passed along, and the returned list replaces it.
                    vec = (List<SentryThread>) elementDecoder.decodeSerializableElement(desc,
                            0, b[0], vec);
                    // Bit 1 records values. If the key never appears, the mask stays 0 and
                    // construction throws.
                    i |= 1;
                } else {
                    throw new UnknownFieldException(pos);
                }
            }

            elementDecoder.endStructure(desc);

            return new ThreadValues(i, vec);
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
            // Returns the same list serializer used for encoding and decoding.
            KSerializer[] arrser = (KSerializer[]) new KSerializer[1];
            arrser[0] = valuesSerializers[0];
            return arrser;
        }
    }

    public ThreadValues(@NotNull List<SentryThread> values) {
        this.values = values;
    }

    // Used by the serializer; the bits of seen mark which fields were read.
    public ThreadValues(int seen, List<SentryThread> values) {
        // For example, seen 0 gives 0 & 1 = 0 and throws a missing-field exception, while seen 1
        // passes.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.descriptor);
            throw null;
        }

        this.values = values;
    }
}
