/*
 * Lets kotlinx.serialization read and write Url values as plain strings. Encoding writes
 * toString(), and decoding parses the text with URLBuilder.takeFrom and build. The descriptor
 * declares a primitive STRING kind, so formats such as JSON treat the value as a string. A round
 * trip relies on takeFrom accepting the text that toString produced.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UrlSerializer : KSerializer<Url> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("io.ktor.http.Url", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Url) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Url {
        val string = decoder.decodeString()

        return URLBuilder().takeFrom(string).build()
    }
}
