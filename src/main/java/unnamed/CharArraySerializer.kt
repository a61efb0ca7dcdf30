/*
 * Serializes char arrays one element at a time by filling in the hooks of PrimitiveArrayCodec.
 * writeElements encodes the first size chars. When reading, readElement appends each decoded char
 * to a CharArrayBuilder, and toBuilder lets decoding continue into an existing array.
 */
package unnamed

import kotlinx.serialization.KSerializer

class CharArraySerializer(serializer: KSerializer<Char>) :
    PrimitiveArrayCodec<Char, CharArray, CharArrayBuilder>(serializer) {

    override fun sizeOf(array: CharArray): Int {
        return array.size
    }

    override fun readElement(decoder: ElementDecoder, index: Int, builder: CharArrayBuilder) {
        val char: Char = decoder.decodeCharElement(descriptor, index)
        // Room for one char is reserved before the write, so position indexes a valid slot in
        // buffer.
        PrimitiveArrayBuilders.reserveOne(builder)
        builder.buffer[builder.position++] = char
    }

    override fun toBuilder(array: CharArray): CharArrayBuilder {
        val builder = CharArrayBuilder()
        builder.buffer = array
        // The builder starts at the array's end, so chars read later go after the existing ones.
        builder.position = array.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun createEmpty(): CharArray {
        return CharArray(0)
    }

    override fun writeElements(encoder: CompositeEncoder, array: CharArray, size: Int) {
        for (index: Int in 0 until size) {
            encoder.encodeCharElement(descriptor, index, array[index])
        }
    }

    companion object {
        @JvmField
        val INSTANCE: CharArraySerializer = CharArraySerializer(CharElementSerializer.INSTANCE)
    }
}
