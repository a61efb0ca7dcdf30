/*
 * Serializes a PackedIntArray as one inline int element per index. Reading appends each decoded
 * int to a PackedIntArrayBuilder, and writing emits the first size entries of the backing
 * IntArray.
 */
package unnamed

import kotlinx.serialization.KSerializer

class InlineIntArraySerializer(serializer: KSerializer<UInt>) :
    ArrayContentSerializer<UInt, PackedIntArray, PackedIntArrayBuilder>(serializer) {

    override fun PackedIntArray.collectionSize(): Int = content.size

    override fun readElement(
        decoder: ElementDecoder,
        index: Int,
        builder: PackedIntArrayBuilder
    ) {
        val element = decoder.decodeInlineElement(descriptor, index).decodeInt()
        // Capacity is checked before each store, and position then moves past the new element.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = element
    }

    override fun PackedIntArray.toBuilder(): PackedIntArrayBuilder {
        val builder = PackedIntArrayBuilder()
        builder.buffer = content
        // Position starts at the content's length, so decoded elements are added after the
        // existing ones.
        builder.position = content.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): PackedIntArray = PackedIntArray(IntArray(0))

    override fun writeContent(
        encoder: ElementEncoder,
        value: PackedIntArray,
        size: Int
    ) {
        for (i in 0 until size)
            encoder.encodeInlineElement(descriptor, i).encodeInt(
                value.content[i]
            )
    }

    companion object {
        @JvmField
        val INSTANCE = InlineIntArraySerializer(UIntElementSerializer)
    }
}
