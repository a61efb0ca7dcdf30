/*
 * Holds one stack frame of a crash report and converts it to and from a serialized structure
 * through kotlinx.serialization. The nested Serializer writes the six elements in descriptor
 * order, and writes the optional nullable ones only when they are set or when the format asks for
 * defaults. When reading, it records each element it saw in a bit mask. That mask goes to the
 * second constructor, which rejects input lacking function or in_app and sets any optional field
 * that was not read to null. Companion.serializer hands out the one shared Serializer instance.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class SentryStackFrame {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String function;
    @Nullable
    public final String module;
    @Nullable
    public final String filename;
    @Nullable
    public final Integer lineno;
    /**
     * Written under the key native. Null means the frame does not state it, and serialize then
     * leaves the key out unless the format encodes defaults.
     */
    @Nullable
    public final Boolean isNative;
    /**
     * Required: deserialization throws when in_app is absent rather than falling back to false.
     */
    public final boolean inApp;

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final Serializer INSTANCE = new Serializer();
        @NotNull
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element indices follow the addElement order below (function 0 through in_app 5).
            // serialize, deserialize, childSerializers and the seen bits (1 << index) all rely on
            // that order, so reordering here breaks each of them. The true flag marks an element
            // as optional.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryStackFrame", INSTANCE, 6);
            desc.addElement("function", false);
            desc.addElement("module", true);
            desc.addElement("filename", true);
            desc.addElement("lineno", true);
            desc.addElement("native", true);
            desc.addElement("in_app", false);
            descriptor = desc;
        }

        @Override
        public final void serialize(Encoder encoder, Object o) {
            SentryStackFrame sentryStackFrame = (SentryStackFrame) o;
            // A null object fails here with NullPointerException, before anything is written.
            sentryStackFrame.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
            String str = sentryStackFrame.function;
            Boolean bool = sentryStackFrame.isNative;
            Integer num = sentryStackFrame.lineno;
            String str2 = sentryStackFrame.filename;
            String str3 = sentryStackFrame.module;

            // function is written unconditionally as element 0.
            compositeEncoder.encodeStringElement(desc, 0, str);
            // An optional element is written when the format asks to encode defaults or when the
            // value is non-null. For example, with a null module and defaults off, the key is left
            // out entirely, and reading it back gives null again.
            if (compositeEncoder.shouldEncodeElementDefault(desc, 1) || str3 != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, str3);
            }
            if (compositeEncoder.shouldEncodeElementDefault(desc, 2) || str2 != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, str2);
            }
            if (compositeEncoder.shouldEncodeElementDefault(desc, 3) || num != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, num);
            }
            if (compositeEncoder.shouldEncodeElementDefault(desc, 4) || bool != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, bool);
            }
            final boolean bool2 = sentryStackFrame.inApp;
            // in_app is written unconditionally as the last element, before the structure is
            // closed.
            compositeEncoder.encodeBooleanElement(desc, 5, bool2);
            compositeEncoder.endStructure(desc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder elementDecoder = decoder.beginStructure(desc);
            // Loop flag that stays 1 until the decoder reports the end of the structure.
            int reading1 = 1;
            // Bit mask of elements read, with bit 1 << i for element i. For example, reading
            // function, lineno and in_app gives 1 | 8 | 32 = 41.
            int desciptor = 0;
            boolean z = false;
            String str = null;
            String str2 = null;
            String str3 = null;
            Integer num = null;
            Boolean bool = null;

            while (reading1 != 0) {
                int id = elementDecoder.decodeElementIndex(desc);
                switch (id) {
                    // -1 is the decoder's end-of-structure signal.
                    case -1:
                        reading1 = 0;
                        break;
                    case 0:
                        // str3 holds function, str2 holds module and str holds filename, matching
                        // the argument order of the constructor call below.
                        str3 = elementDecoder.decodeStringElement(desc, 0);
                        desciptor |= 1;
                        break;
                    case 1:
                        str2 = (String) elementDecoder.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, str2);
                        desciptor |= 2;
                        break;
                    case 2:
                        str = (String) elementDecoder.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, str);
                        desciptor |= 4;
                        break;
                    case 3:
                        num = (Integer) elementDecoder.decodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, num);
                        desciptor |= 8;
                        break;
                    case 4:
                        bool = (Boolean) elementDecoder.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, bool);
                        desciptor |= 16;
                        break;
                    case 5:
                        z = elementDecoder.decodeBooleanElement(desc, 5);
                        desciptor |= 32;
                        break;
                    default:
                        // Any index outside -1..5 ends decoding with UnknownFieldException.
                        throw new UnknownFieldException(id);
                }
            }
            // The structure is closed before the frame is built, so the decoder finishes the
            // object even if construction then throws.
            elementDecoder.endStructure(desc);

            // The mask decides which arguments are kept, and missing required elements throw
            // inside this constructor.
            SentryStackFrame message = new SentryStackFrame(desciptor, str3, str2, str, num, bool, z);
            return message;
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the default yields no type-parameter
            // serializers.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        @NotNull
        public final KSerializer<?>[] childSerializers() {
            // Same order as the descriptor: plain serializers for the required function and
            // in_app, and nullable-wrapped ones for the four optional elements.
            StringSerializer sa = StringSerializer.INSTANCE;
            KSerializer sword = BuiltinSerializersKt.getNullable(sa);
            KSerializer version = BuiltinSerializersKt.getNullable(sa);
            KSerializer typeofitem = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            BooleanSerializer boolean1 = BooleanSerializer.INSTANCE;
            KSerializer event = BuiltinSerializersKt.getNullable(boolean1);
            return new KSerializer[]{sa, sword, version, typeofitem, event, boolean1};
        }
    }

    public static final class Companion {
        @NotNull
        public final KSerializer<SentryStackFrame> serializer() {
            // Returns the shared singleton, so every caller uses the same descriptor.
            return Serializer.INSTANCE;
        }
    }

    public SentryStackFrame(
            @NotNull String function,
            @Nullable String module,
            @Nullable String filename,
            @Nullable Integer lineno,
            @Nullable Boolean isNative,
            boolean inApp) {
        // Throws NullPointerException on a null function, which keeps the non-null field contract.
        function.getClass();

        this.function = function;
        this.module = module;
        this.filename = filename;
        this.lineno = lineno;
        this.isNative = isNative;
        this.inApp = inApp;
    }

    // Used by the serializer; the bits of seen mark which fields were read.
    public SentryStackFrame(
            int seen,
            String function,
            String module,
            String filename,
            Integer lineno,
            Boolean isNative,
            boolean inApp) {
        // 0x21 is bits 1 (function) and 32 (in_app). For example, seen = 35 passes because 35 & 33
        // = 33, while seen = 34 gives 32 and throws a missing-field exception.
        if (33 != (seen & 0x21)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 33, Serializer.descriptor);
            // Never reached, because the call above always throws. It tells Java the branch ends,
            // so the final fields need not be assigned on this path.
            throw null;
        }

        this.function = function;
        // A zero bit means the element was absent, so the field is set to null rather than to
        // whatever the argument held.
        if ((seen & 2) == 0) {
            this.module = null;
        } else {
            this.module = module;
        }
        if ((seen & 4) == 0) {
            this.filename = null;
        } else {
            this.filename = filename;
        }
        if ((seen & 8) == 0) {
            this.lineno = null;
        } else {
            this.lineno = lineno;
        }
        if ((seen & 16) == 0) {
            this.isNative = null;
        } else {
            this.isNative = isNative;
        }
        this.inApp = inApp;
    }
}
