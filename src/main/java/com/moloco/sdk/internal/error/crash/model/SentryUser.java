/*
 * Holds the user block of a crash report, whose one element, ip_address, defaults to the literal
 * "{{auto}}". The serializer leaves the element out while it still holds that default, unless the
 * format asks for defaults, and deserialization puts the default back when the element is absent.
 * Since no element is required, an empty structure decodes to a user with the default address.
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class SentryUser {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String ipAddress;

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final Serializer INSTANCE = new Serializer();
        @NotNull
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                    "com.moloco.sdk.internal.error.crash.model." + "SentryUser", INSTANCE, 1);
            // Optional, so there is no missing-field check and input without ip_address still
            // decodes.
            desc.addElement("ip_address", true);
            descriptor = desc;
        }

        @Override
        public final void serialize(Encoder encoder, Object o) {
            SentryUser sentryUser = (SentryUser) o;
            sentryUser.getClass();
            String str = sentryUser.ipAddress;
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
            // Intrinsics.areEqual compares by value and treats two nulls as equal. A user holding
            // "{{auto}}" writes nothing here unless defaults are encoded, and any other address is
            // written.
            if (compositeEncoder.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(str, "{{auto}}")) {
                compositeEncoder.encodeStringElement(desc, 0, str);
            }
            compositeEncoder.endStructure(desc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder elementDecoder = decoder.beginStructure(desc);
            int i = 0;
            String str = null;
            boolean pos = true;
            while (pos) {
                int id = elementDecoder.decodeElementIndex(desc);
                if (id == -1) {
                    pos = false;
                } else if (id == 0) {
                    str = elementDecoder.decodeStringElement(desc, 0);
                    // Bit 1 marks that ip_address was read. The bit stays 0 otherwise, which
                    // selects the default in the constructor.
                    i = 1;
                } else {
                    throw new UnknownFieldException(id);
                }
            }
            elementDecoder.endStructure(desc);
            return new SentryUser(i, str);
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
            return new KSerializer[]{StringSerializer.INSTANCE};
        }
    }

    public SentryUser() {
        // Delegates to the int constructor, which sets the default address.
        this(0);
    }

    public static final class Companion {
        @NotNull
        public final KSerializer<SentryUser> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public SentryUser(int arg) {
        // Sets the same default that serialize omits and deserialize restores, so a default user
        // round-trips as an empty object.
        this.ipAddress = "{{auto}}";
    }

    // Used by the serializer; a missing address falls back to "{{auto}}".
    public SentryUser(int arg, String ipAddress) {
        // For example, arg 0 yields "{{auto}}" even when ipAddress is non-null, while arg 1 keeps
        // the decoded address.
        if ((arg & 1) == 0) {
            this.ipAddress = "{{auto}}";
        } else {
            this.ipAddress = ipAddress;
        }
    }
}
