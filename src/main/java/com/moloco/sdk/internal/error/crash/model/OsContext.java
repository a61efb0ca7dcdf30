/*
 * Holds four fields describing the operating system, with kotlinx.serialization support: a name
 * defaulting to "Android" and nullable version, build and apiLevel. Encoding omits the name when
 * it equals "Android" and each nullable field when it is null, unless the encoder asks for
 * defaults. Decoding tracks which elements appeared in a bit mask, and the mask constructor
 * restores "Android" or null for every absent element. As a result, omitted values read back
 * exactly as they were. The public mask-taking constructor takes the version from
 * Build.VERSION.RELEASE rather than from an argument.
 */
package com.moloco.sdk.internal.error.crash.model;

import android.os.Build;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class OsContext {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String name;

    @Nullable
    public final String version;

    @Nullable
    public final String build;

    @Nullable
    public final Integer apiLevel;

    // Used by the generated serializer; each bit of seen marks a decoded element.
    public OsContext(int seen, String name, String version, String build, Integer apiLevel) {
        // Bit 1 is element 0 ("name"), and bits 2, 4 and 8 cover version, build and api_level. For
        // example, seen = 5 (1 | 4) keeps the decoded name and build and sets version and apiLevel
        // to null.
        this.name = (seen & 1) == 0 ? "Android" : name;
        if ((seen & 2) == 0) {
            this.version = null;
        } else {
            this.version = version;
        }
        if ((seen & 4) == 0) {
            this.build = null;
        } else {
            this.build = build;
        }
        if ((seen & 8) == 0) {
            this.apiLevel = null;
        } else {
            this.apiLevel = apiLevel;
        }
    }

    public OsContext() {
        // Mask 15 sets bits 2, 4 and 8, so version, build and apiLevel all come out null and only
        // name is set, to "Android".
        this(null, 15, null);
    }

    /**
     * A set bit in mask discards the matching value and stores null: 2 for version, 4 for build, 8
     * for apiLevel. Bit 1 is not read. With mask 0 the version is the device's release string, and
     * build and apiLevel are kept as passed.
     */
    public OsContext(@Nullable String build, int mask, @Nullable Integer apiLevel) {
        String release = Build.VERSION.RELEASE;
        String versionValue = (mask & 2) != 0 ? null : release;
        String buildValue = (mask & 4) != 0 ? null : build;
        Integer apiLevelValue = (mask & 8) != 0 ? null : apiLevel;
        this.name = "Android";
        this.version = versionValue;
        this.build = buildValue;
        this.apiLevel = apiLevelValue;
    }

    public static final class Companion {
        @NotNull
        public final KSerializer<OsContext> serializer() {
            return OsContext.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final OsContext.Serializer INSTANCE;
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
            // Order must match the descriptor's element indices. Slots 1 to 3 are wrapped with
            // getNullable because those fields may hold null.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;

            boolean flag = true;
            CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
            int i = 0;
            String str = null;
            String version = null;
            String build = null;
            // These locals start at null. The mask bits, not these values, decide whether the
            // constructor keeps them or falls back to defaults.
            Integer apiLevel = null;

            while (flag) {
                int index = compositeDecoder.decodeElementIndex(desc);
                // -1 ends the loop, indices 0 to 3 follow the descriptor order, and any other
                // index raises UnknownFieldException.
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
                        version = compositeDecoder.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, version);
                        i |= 2;

                        break;
                    }
                    case 2: {
                        build = compositeDecoder.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, build);
                        i |= 4;

                        break;
                    }
                    case 3: {
                        apiLevel = compositeDecoder.decodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, apiLevel);
                        i |= 8;

                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }

            compositeDecoder.endStructure(desc);
            return new OsContext(i, str, version, build, apiLevel);
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            OsContext osContext = (OsContext) obj;
            // Dereferences the argument so a null object fails with NullPointerException before
            // any output starts.
            osContext.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);

            // shouldEncodeElementDefault lets the encoder's configuration force writing. Otherwise
            // the name is written only when it differs from "Android", which the decoder fills
            // back in when the key is absent.
            if (compositeEncoder.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(osContext.name, "Android")) {
                compositeEncoder.encodeStringElement(desc, 0, osContext.name);
            }

            // Null fields are skipped under the same rule. An absent key decodes to null, so
            // skipping a null value loses nothing on a round trip.
            if (compositeEncoder.shouldEncodeElementDefault(desc, 1) || osContext.version != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, osContext.version);
            }

            if (compositeEncoder.shouldEncodeElementDefault(desc, 2) || osContext.build != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, osContext.build);
            }

            if (compositeEncoder.shouldEncodeElementDefault(desc, 3) || osContext.apiLevel != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 3, IntSerializer.INSTANCE, osContext.apiLevel);
            }

            compositeEncoder.endStructure(desc);
        }

        static {
            INSTANCE = new OsContext.Serializer();
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.OsContext", INSTANCE, 4);
            // true marks every element optional, matching the defaults the mask constructor
            // supplies. The serial name "api_level" differs from the field name apiLevel, and the
            // call order fixes indices 0 to 3.
            generatedDescriptor.addElement("name", true);
            generatedDescriptor.addElement("version", true);
            generatedDescriptor.addElement("build", true);
            generatedDescriptor.addElement("api_level", true);
            descriptor = generatedDescriptor;
        }

    }
}
