/*
 * Wraps a list of SentryException records in a one-element structure and supplies the
 * kotlinx.serialization serializer that writes it under the key "values". The nested Serializer
 * singleton, its descriptor and the shared serializers array are built once in static code, and
 * Companion.serializer() returns that same singleton. Decoding gathers the list into a local and
 * records its presence in a bit mask. The mask constructor then rejects any input that lacks the
 * list.
 */
package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class ExceptionValues {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final List<SentryException> values;

    /**
     * Element serializers indexed by element position. Slot 0 is a list serializer over
     * SentryException, shared by childSerializers, deserialize and serialize so all three handle
     * the list the same way.
     */
    @NotNull
    public static final KSerializer<Object>[] serializers = new KSerializer[]{BuiltinSerializersKt.ListSerializer(SentryException.Serializer.INSTANCE)};

    // Used by the generated serializer; each bit of seen marks a decoded element.
    public ExceptionValues(int seen, List values) {
        // Element 0 is required, so bit 1 must be set. For example, input with no "values" key
        // leaves seen at 0, 0 & 1 is 0, and decoding fails with a missing-field exception built
        // from the descriptor.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.descriptor);
            throw null;
        }
        this.values = values;
    }

    public ExceptionValues(@NotNull List<SentryException> values) {
        this.values = values;
    }

    public static final class Companion {

        @NotNull
        public final KSerializer<ExceptionValues> serializer() {
            return ExceptionValues.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final ExceptionValues.Serializer INSTANCE;
        @NotNull
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        @NotNull
        public final KSerializer<?>[] childSerializers() {

            // Must line up index by index with the elements added to the descriptor, and there is
            // exactly one.
            return new KSerializer[]{ExceptionValues.serializers[0]};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;

            boolean flag = true;
            int i = 0;
            CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
            KSerializer<Object>[] kserializer = ExceptionValues.serializers;
            List list = null;

            while (flag) {
                // Indices follow the order of addElement calls in the static block. -1 means the
                // structure has no more elements, and any index other than 0 raises
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(desc);
                switch (index) {
                    case -1: {
                        flag = false;
                        break;
                    }
                    case 0: {
                        list = (List) compositeDecoder.decodeSerializableElement(desc, 0, kserializer[0], list);
                        // Marks element 0 as seen so the constructor's presence check passes. If
                        // the key repeats, the earlier list is handed to the next decode as its
                        // previous value.
                        i |= 1;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }

            compositeDecoder.endStructure(desc);
            return new ExceptionValues(i, list);
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            ExceptionValues exceptionValues = (ExceptionValues) obj;
            // Dereferences the argument so a null object fails with NullPointerException before
            // the structure is opened.
            exceptionValues.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;

            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
            // Written unconditionally because the element is not optional.
            compositeEncoder.encodeSerializableElement(desc, 0, ExceptionValues.serializers[0], exceptionValues.values);
            compositeEncoder.endStructure(desc);
        }


        static {
            INSTANCE = new ExceptionValues.Serializer();
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.ExceptionValues", INSTANCE, 1);
            // false makes the element required, and this first call fixes it at index 0, the index
            // used by the switch and the encode call.
            generatedDescriptor.addElement("values", false);
            descriptor = generatedDescriptor;
        }

    }
}
