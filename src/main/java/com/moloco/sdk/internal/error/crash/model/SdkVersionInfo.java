/*
 * Pairs an optional name, which has a fixed default string, with a required version, and supplies
 * a kotlinx.serialization serializer. Encoding always writes the version. It writes the name only
 * when it differs from the default or the encoder asks for defaults. Decoding records seen
 * elements in a mask, fails when the version is absent, and fills in the default name when that
 * element is absent. The no-argument constructor sets both fields to fixed strings.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class SdkVersionInfo {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String name;

    @NotNull
    public final String version;

    // Used by the generated serializer; each bit of seen marks a decoded element.
    public SdkVersionInfo(int seen, String name, String version) {
        // Bit 2 is "version", the one required element. For example, seen = 1 (name only) gives 1
        // & 2 = 0 and decoding fails with a missing-field exception, while seen = 2 passes and the
        // name falls back to the default below.
        if (2 != (seen & 2)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, Serializer.descriptor);
            throw null;
        }
        if ((seen & 1) == 0) {
            // This literal must match the one compared in serialize, or a name skipped on encode
            // would read back as a different value.
            this.name = "example.sentry.android";
        } else {
            this.name = name;
        }
        this.version = version;
    }

    public SdkVersionInfo() {
        // The same default name as the mask constructor and serialize use, so an instance made
        // here encodes with only its version unless defaults are forced.
        this.name = "example.sentry.android";
        this.version = "4.12.0";
    }

    public static final class Companion {
        @NotNull
        public final KSerializer<SdkVersionInfo> serializer() {
            return SdkVersionInfo.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final SdkVersionInfo.Serializer INSTANCE;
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
            // Both elements use the plain string serializer, since neither field is nullable.
            return new KSerializer[]{stringSerializer, stringSerializer};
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
                        // Setting bit 2 here is what satisfies the constructor's required-version
                        // check.
                        version = compositeDecoder.decodeStringElement(desc, 1);
                        i |= 2;

                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }

            compositeDecoder.endStructure(desc);
            return new SdkVersionInfo(i, str, version);
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            SdkVersionInfo sdkVersionInfo = (SdkVersionInfo) obj;
            // Dereferences the argument so a null object fails with NullPointerException before
            // the structure is opened.
            sdkVersionInfo.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);

            // The name is written only when it differs from the default or the encoder asks for
            // defaults, and decoding restores the default when the key is absent.
            if (compositeEncoder.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(sdkVersionInfo.name, "example.sentry.android")) {
                compositeEncoder.encodeStringElement(desc, 0, sdkVersionInfo.name);
            }
            // The version is written unconditionally because the descriptor marks it required.
            compositeEncoder.encodeStringElement(desc, 1, sdkVersionInfo.version);
            compositeEncoder.endStructure(desc);
        }

        static {
            INSTANCE = new SdkVersionInfo.Serializer();
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SdkVersionInfo", INSTANCE, 2);
            // true makes "name" optional at index 0, and the next call makes "version" required at
            // index 1, matching the mask bits 1 and 2.
            generatedDescriptor.addElement("name", true);
            generatedDescriptor.addElement("version", false);
            descriptor = generatedDescriptor;
        }

    }
}
