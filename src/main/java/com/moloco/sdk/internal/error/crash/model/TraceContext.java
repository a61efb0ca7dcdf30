/*
 * Holds a trace id and span id pair and converts it to and from an object with two required string
 * elements, trace_id and span_id. Serializer always writes both. On reading it marks each one as
 * seen in a bit mask that the masked constructor checks, so input missing either key is rejected
 * instead of producing a half-filled context.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class TraceContext {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String traceId;
    @NotNull
    public final String spanId;

    public static final class Companion {
        @NotNull
        public final KSerializer<TraceContext> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        @NotNull
        public static final Serializer INSTANCE = new Serializer();
        @NotNull
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model."
                    + "TraceContext", INSTANCE, 2);
            // Both elements are required, and their order sets index 0 for trace_id and 1 for
            // span_id.
            desc.addElement("trace_id", false);
            desc.addElement("span_id", false);
            descriptor = desc;
        }

        @Override
        public final void serialize(Encoder encoder, Object o) {
            TraceContext traceContext = (TraceContext) o;
            traceContext.getClass();
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
            // There is no null or default check here, so both strings are always written.
            compositeEncoder.encodeStringElement(desc, 0, traceContext.traceId);
            compositeEncoder.encodeStringElement(desc, 1, traceContext.spanId);
            compositeEncoder.endStructure(desc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder elementDecoder = decoder.beginStructure(desc);
            int i = 0;
            String str = null;
            String str2 = null;

            boolean reader = true;
            while (reader) {
                int pos = elementDecoder.decodeElementIndex(desc);

                if (pos == -1) {
                    reader = false;
                } else if (pos == 0) {
                    // str2 receives trace_id and str receives span_id, and the constructor call
                    // below passes them in that order.
                    str2 = elementDecoder.decodeStringElement(desc, 0);
                    i |= 1;
                } else if (pos == 1) {
                    str = elementDecoder.decodeStringElement(desc, 1);
                    i |= 2;
                } else {
                    // Any index other than -1, 0 or 1 throws UnknownFieldException.
                    throw new UnknownFieldException(pos);
                }
            }

            elementDecoder.endStructure(desc);
            return new TraceContext(i, str2, str);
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
            // One StringSerializer instance fills both slots, one per element.
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }
    }

    public TraceContext(@NotNull String traceId, @NotNull String spanId) {
        this.traceId = traceId;
        this.spanId = spanId;
    }

    // Used by the serializer; the bits of arg mark which fields were read.
    public TraceContext(int arg, String traceId, String spanId) {
        // 3 is bits 1 and 2. For example, arg = 1 (only trace_id read) gives 1 & 3 = 1, which
        // throws because span_id is missing.
        if (3 != (arg & 3)) {
            PluginExceptionsKt.throwMissingFieldException(arg, 3, Serializer.descriptor);
            throw null;
        }

        this.traceId = traceId;
        this.spanId = spanId;
    }
}
