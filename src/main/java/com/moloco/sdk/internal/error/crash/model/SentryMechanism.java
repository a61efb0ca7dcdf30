/*
 * Holds a type string and a handled flag, both required, with a kotlinx.serialization serializer.
 * The serializer always writes both elements. On decode it records each seen element in a two-bit
 * mask that the first constructor checks. The one-argument constructor builds a value in code with
 * handled set to false.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class SentryMechanism {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String type;

    public final boolean handled;

    // Used by the generated serializer; each bit of seen marks a decoded element.
    public SentryMechanism(int seen, String type, boolean handled) {
        // Both bits must be present. For example, seen = 1 (type only) gives 1 & 3 = 1, not 3, so
        // decoding fails with a missing-field exception; seen = 3 passes.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, Serializer.descriptor);
            throw null;
        }
        this.type = type;
        this.handled = handled;
    }

    /**
     * Sets handled to false without taking it as an argument, so values built here always encode
     * "handled": false.
     */
    public SentryMechanism(@NotNull String type) {
        this.type = type;
        this.handled = false;
    }

    public static final class Companion {
        @NotNull
        public final KSerializer<SentryMechanism> serializer() {
            return SentryMechanism.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final SentryMechanism.Serializer INSTANCE;
        @NotNull
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        @NotNull
        public final KSerializer<?>[] childSerializers() {

            // Plain, non-nullable serializers, in descriptor order: string at index 0, boolean at
            // index 1.
            return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;

            boolean flag = true;
            CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
            int i = 0;
            String str = null;
            // This false starting value never reaches a result when "handled" is absent, because
            // the constructor's mask check rejects that input first.
            boolean flag2 = false;

            while (flag) {
                int index = compositeDecoder.decodeElementIndex(desc);
                // -1 ends the loop, 0 and 1 map to type and handled, and any other index raises
                // UnknownFieldException.
                switch (index) {
                    case -1: {
                        flag = false;

                        break;
                    }
                    case 0: {
                        str = compositeDecoder.decodeStringElement(desc, 0);
                        i |= 1;

                        break;
                    }
                    case 1: {
                        flag2 = compositeDecoder.decodeBooleanElement(desc, 1);
                        i |= 2;

                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }

            compositeDecoder.endStructure(desc);
            return new SentryMechanism(i, str, flag2);
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            SentryMechanism sentryMechanism = (SentryMechanism) obj;
            // Dereferences the argument so a null object fails with NullPointerException before
            // the structure is opened.
            sentryMechanism.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);

            compositeEncoder.encodeStringElement(desc, 0, sentryMechanism.type);
            // Both elements are written unconditionally since neither is optional, so decoding
            // this output always sets both mask bits.
            compositeEncoder.encodeBooleanElement(desc, 1, sentryMechanism.handled);
            compositeEncoder.endStructure(desc);
        }

        static {
            INSTANCE = new SentryMechanism.Serializer();
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryMechanism", INSTANCE, 2);
            // Both elements are marked required, and their order fixes indices 0 and 1 and the
            // mask bits 1 and 2 that the constructor checks.
            generatedDescriptor.addElement("type", false);
            generatedDescriptor.addElement("handled", false);
            descriptor = generatedDescriptor;
        }

    }
}
