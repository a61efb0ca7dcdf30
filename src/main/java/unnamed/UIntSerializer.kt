package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UIntSerializer : KSerializer<UInt> {
    override val descriptor: SerialDescriptor =
        a30.a("kotlin.UInt", hc3.a)

    override fun serialize(encoder: Encoder, value: UInt) {
        // The bits are kept as a signed Int, so 4294967295u is written as -1 and read back as
        // 4294967295u.
        encoder.encodeInline(descriptor).encodeInt(value.toInt())
    }

    override fun deserialize(decoder: Decoder): UInt {
        return decoder.decodeInline(descriptor).decodeInt().toUInt()
    }
}
