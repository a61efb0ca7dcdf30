/*
 * Encoder for a single string value. It writes the string to the tree encoder under a fixed
 * element name, as an EncodedString with flag false and the given descriptor.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class StringEncodingWriter(
    val writer: TreeEncoder,
    val elementName: String,
    val descriptor: SerialDescriptor,
) : AbstractSerialCodec(1) {
    override fun encodeString(value: String) {
        writer.writeElement(
            elementName,
            EncodedString(value, false, descriptor),
        )
    }

    /**
     * The module comes from the parent writer's serializer.
     */
    override fun getSerializersModule(): AbstractSerialCodec {
        return writer.serialize.module
    }
}
