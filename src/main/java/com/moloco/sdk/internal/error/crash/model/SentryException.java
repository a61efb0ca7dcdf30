/*
 * Describes one exception record, with kotlinx.serialization support: a required type string plus
 * optional module, value, threadId, mechanism and stacktrace. ExceptionValues serializes lists of
 * these records. Encoding always writes the type and writes each optional element only when it is
 * non-null or the encoder asks for defaults. Nested mechanism and stacktrace values go through the
 * serializer singletons of SentryMechanism and SentryStacktrace. Decoding records each seen
 * element as one bit of a six-bit mask, and the mask constructor rejects input missing the type
 * and stores null for every other absent element.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class SentryException {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String type;

    @Nullable
    public final String module;

    @Nullable
    public final String value;

    @Nullable
    public final Long threadId;

    @Nullable
    public final SentryMechanism mechanism;

    @Nullable
    public final SentryStacktrace stacktrace;

    // Used by the generated serializer; each bit of seen marks a decoded element.
    public SentryException(int seen, String type, String module, String value, Long threadId, SentryMechanism mechanism, SentryStacktrace stacktrace) {
        // Bit 1 is "type". For example, with seen = 62 (every optional element present but no
        // type), 62 & 1 is 0 and decoding fails with a missing-field exception.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.descriptor);
            throw null;
        }
        this.type = type;
        // Bits 2, 4, 8, 16 and 32 map to module, value, threadId, mechanism and stacktrace in
        // descriptor order, and a clear bit stores null whatever the argument holds. For example,
        // seen = 33 keeps only type and stacktrace.
        if ((seen & 2) == 0) {
            this.module = null;
        } else {
            this.module = module;
        }
        if ((seen & 4) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
        if ((seen & 8) == 0) {
            this.threadId = null;
        } else {
            this.threadId = threadId;
        }
        if ((seen & 16) == 0) {
            this.mechanism = null;
        } else {
            this.mechanism = mechanism;
        }
        if ((seen & 32) == 0) {
            this.stacktrace = null;
        } else {
            this.stacktrace = stacktrace;
        }
    }

    /**
     * Assigns all six arguments as given, with no presence check, for records built in code rather
     * than decoded.
     */
    public SentryException(@NotNull String type, @Nullable String module, @Nullable String value, @Nullable Long threadId, @Nullable SentryMechanism mechanism, @Nullable SentryStacktrace stacktrace) {
        this.type = type;
        this.module = module;
        this.value = value;
        this.threadId = threadId;
        this.mechanism = mechanism;
        this.stacktrace = stacktrace;
    }

    public static final class Companion {
        @NotNull
        public final KSerializer<SentryException> serializer() {
            return SentryException.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final SentryException.Serializer INSTANCE;
        @NotNull
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        @NotNull
        public final KSerializer<?>[] childSerializers() {

            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // Array order must match the descriptor's six indices. Nested types and nullable
            // primitives are wrapped with getNullable because their fields may hold null.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(SentryMechanism.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(SentryStacktrace.Serializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;

            boolean flag = true;
            int i = 0;
            CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
            String str = null;
            String module = null;
            String value = null;
            Long threadId = null;
            SentryMechanism mechanism = null;
            SentryStacktrace stacktrace = null;

            while (flag) {
                // -1 ends the loop, 0 to 5 follow the addElement order, and any other index raises
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(desc);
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
                        module = compositeDecoder.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, module);
                        i |= 2;

                        break;
                    }
                    case 2: {
                        value = compositeDecoder.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value);
                        i |= 4;

                        break;
                    }
                    case 3: {
                        // Here the bit is set before the value is decoded. A decoding failure
                        // propagates out of deserialize anyway, so the order does not change the
                        // outcome.
                        i |= 8;
                        threadId = compositeDecoder.decodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, threadId);

                        break;
                    }
                    case 4: {
                        // The mechanism is decoded by SentryMechanism's own serializer, which
                        // enforces that type's required elements inside this one.
                        mechanism = compositeDecoder.decodeNullableSerializableElement(desc, 4, SentryMechanism.Serializer.INSTANCE, mechanism);
                        i |= 16;

                        break;
                    }
                    case 5: {
                        // The stacktrace is decoded by SentryStacktrace's serializer singleton,
                        // and bit 32 records that the key appeared even if its value was null.
                        stacktrace = compositeDecoder.decodeNullableSerializableElement(desc, 5, SentryStacktrace.Serializer.INSTANCE, stacktrace);
                        i |= 32;

                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }

            compositeDecoder.endStructure(desc);
            return new SentryException(i, str, module, value, threadId, mechanism, stacktrace);
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            SentryException sentryException = (SentryException) obj;
            // Dereferences the argument so a null object fails with NullPointerException before
            // the structure is opened.
            sentryException.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);

            // The type is written unconditionally because it is the one required element.
            compositeEncoder.encodeStringElement(desc, 0, sentryException.type);

            // Each optional element is skipped while null unless the encoder forces defaults. An
            // absent key decodes back to null, so a round trip keeps the same values.
            if (compositeEncoder.shouldEncodeElementDefault(desc, 1) || sentryException.module != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, sentryException.module);
            }

            if (compositeEncoder.shouldEncodeElementDefault(desc, 2) || sentryException.value != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, sentryException.value);
            }

            if (compositeEncoder.shouldEncodeElementDefault(desc, 3) || sentryException.threadId != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, sentryException.threadId);
            }

            if (compositeEncoder.shouldEncodeElementDefault(desc, 4) || sentryException.mechanism != null) {
                // Non-null nested objects are delegated to their own serializers, which write them
                // as nested structures.
                compositeEncoder.encodeNullableSerializableElement(desc, 4, SentryMechanism.Serializer.INSTANCE, sentryException.mechanism);
            }

            if (compositeEncoder.shouldEncodeElementDefault(desc, 5) || sentryException.stacktrace != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 5, SentryStacktrace.Serializer.INSTANCE, sentryException.stacktrace);
            }

            compositeEncoder.endStructure(desc);
        }

        static {
            INSTANCE = new SentryException.Serializer();
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryException", INSTANCE, 6);
            // Only "type" is required, and "thread_id" is the serial name for the threadId field.
            // The call order sets indices 0 to 5 used by the switch and the encode calls.
            generatedDescriptor.addElement("type", false);
            generatedDescriptor.addElement("module", true);
            generatedDescriptor.addElement("value", true);
            generatedDescriptor.addElement("thread_id", true);
            generatedDescriptor.addElement("mechanism", true);
            generatedDescriptor.addElement("stacktrace", true);
            descriptor = generatedDescriptor;
        }

    }
}
