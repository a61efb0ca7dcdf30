/*
 * Holds a runtime name, defaulting to "ART", and a nullable version, with a kotlinx.serialization
 * serializer. The serializer omits either element while it holds its default and restores defaults
 * for absent elements when decoding. Decoding records seen elements in a two-bit mask read by the
 * first constructor. The other two constructors build values in code with the name fixed at "ART".
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class RuntimeContext {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String name;

    @Nullable
    public final String version;

    // Used by the generated serializer; each bit of seen marks a decoded element.
    public RuntimeContext(int seen, String name, String version) {
        // Bit 1 is "name" and bit 2 is "version". For example, seen = 2 keeps the decoded version
        // and falls back to "ART" for the name.
        this.name = (seen & 1) == 0 ? "ART" : name;
        if ((seen & 2) == 0) {
            this.version = null;
        } else {
            this.version = version;
        }
    }

    public RuntimeContext() {
        // Mask 3 has bit 2 set, so the version becomes null and the result is name "ART" with no
        // version.
        this(null, 3);
    }

    /**
     * Only bit 2 of mask is read: when set, the version argument is ignored and null is stored.
     * This constructor has no name parameter, so the name is always "ART".
     */
    public RuntimeContext(@Nullable String version, int mask) {
        String versionValue = (mask & 2) != 0 ? null : version;
        this.name = "ART";
        this.version = versionValue;
    }

    public static final class Companion {
        @NotNull
        public final KSerializer<RuntimeContext> serializer() {
            return RuntimeContext.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final RuntimeContext.Serializer INSTANCE;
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
            // Order matches descriptor indices 0 and 1, and the version slot is wrapped with
            // getNullable because that field may be null.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;

            boolean flag = true;
            CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
            int i = 0;
            String str = null;
            String version = null;

            while (flag) {
                // -1 ends the loop, 0 and 1 map to name and version, and any other index raises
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
                        // The previous value is passed in, so a repeated key is decoded with the
                        // earlier version available to the serializer.
                        version = compositeDecoder.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, version);
                        i |= 2;

                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }

            compositeDecoder.endStructure(desc);
            return new RuntimeContext(i, str, version);
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            RuntimeContext runtimeContext = (RuntimeContext) obj;
            // Dereferences the argument so a null object fails with NullPointerException before
            // the structure is opened.
            runtimeContext.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);

            // The name is skipped while it equals "ART" unless the encoder forces defaults, and
            // decoding supplies "ART" again when the key is missing.
            if (compositeEncoder.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(runtimeContext.name, "ART")) {
                compositeEncoder.encodeStringElement(desc, 0, runtimeContext.name);
            }

            // A null version is skipped under the same rule, because an absent key already decodes
            // to null.
            if (compositeEncoder.shouldEncodeElementDefault(desc, 1) || runtimeContext.version != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, runtimeContext.version);
            }

            compositeEncoder.endStructure(desc);
        }

        static {
            INSTANCE = new RuntimeContext.Serializer();
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.RuntimeContext", INSTANCE, 2);
            // Both elements are optional, and the call order sets indices 0 and 1, which the
            // switch and the encode calls depend on.
            generatedDescriptor.addElement("name", true);
            generatedDescriptor.addElement("version", true);
            descriptor = generatedDescriptor;
        }

    }
}
