/*
 * Deserializes a collection by decoding its elements one at a time into a mutable builder, then
 * converting that builder into the result. Subclasses supply the builder, its current size, how to
 * read each element into it, and the conversions between builder and collection. deserialize
 * simply delegates to decodeCollection.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

abstract class CollectionSerializer<Element, Collection, Builder> : KSerializer<Collection> {

    override fun deserialize(decoder: Decoder): Collection = decodeCollection(decoder)

    fun decodeCollection(
        decoder: Decoder,
    ): Collection {
        val builder = createBuilder()
        // Element indexes are offset by what the builder already holds
        val startIndex = builderSize(builder)
        decoder.beginStructure(descriptor).run {
            while (true) {
                // Indices arrive in whatever order the decoder yields them, and the loop ends only
                // at DECODE_DONE.
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break

                readElement(
                    decoder = this,
                    index = startIndex + index, builder = builder
                )
            }
            // endStructure must follow the last decodeElementIndex so that the decoder closes the
            // structure it opened.
            endStructure(descriptor)
        }
        return builder.toResult()
    }

    abstract fun createBuilder(): Builder
    abstract fun builderSize(builder: Builder): Int
    abstract fun Collection.size(): Int
    abstract fun Collection.iterator(): Iterator<Element>
    abstract fun Collection.toBuilder(): Builder
    abstract fun Builder.toResult(): Collection
    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder)
}
