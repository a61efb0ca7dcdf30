/*
 * Serializes ByteArray values element by element. writeContent encodes the first size bytes by
 * index, and decoding appends each decoded byte to a ByteArrayBuilder, which toBuilder can seed
 * from an existing array.
 */
package unnamed

import kotlinx.serialization.KSerializer

class ByteArraySerializer(serializer: KSerializer<Byte>) : PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(serializer) {
    override fun collectionSize(collection: ByteArray) = collection.size
    override fun readElement(decoder: ElementDecoder, index: Int, builder: ByteArrayBuilder) {
        val value = decoder.decodeByteElement(
            descriptor,
            index
        )
        // Room is ensured before the write at index size, and size then advances, so the bytes
        // land in decode order.
        builder.ensureCapacity()
        builder.buffer[builder.size++] = value
    }

    override fun toBuilder(collection: ByteArray) = ByteArrayBuilder().apply {
        buffer = collection
        size = collection.size
        ensureCapacity(10)
    }
    override fun empty() = ByteArray(0)
    override fun writeContent(encoder: CompositeEncoder, value: ByteArray, size: Int) {
        for (i in 0 until size) encoder.encodeByteElement(descriptor, i, value[i])
    }

    companion object {
        @JvmField
        val INSTANCE = ByteArraySerializer(ByteSerializer)
    }
}
