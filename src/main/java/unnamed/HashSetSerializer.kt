/*
 * Serializes HashSet values through CollectionSerializerBase, which calls these builder hooks:
 * decoding fills a fresh HashSet element by element, and an existing set serves as its own
 * builder.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * [KSerializer] implementing [HashSet] serializer.
 */
public class HashSetSerializer<E : Any>(
    eSerializer: KSerializer<E>
) : CollectionSerializerBase<E, HashSet<E>, HashSet<E>>(eSerializer) {

    override fun newBuilder(): HashSet<E> = HashSet()

    override fun builderSize(builder: HashSet<E>): Int = builder.size

    override fun toResult(builder: HashSet<E>): HashSet<E> = throw NullPointerException()

    /**
     * The set itself is the builder, so inserting into it changes the caller's set.
     */
    override fun toBuilder(set: HashSet<E>): HashSet<E> = set

    /**
     * The index is ignored, and a duplicate element adds nothing.
     */
    override fun insertElement(builder: HashSet<E>, index: Int, element: E) {
        builder.add(element)
    }

    override val descriptor: SerialDescriptor = HashSetDescriptor(eSerializer.descriptor)
}
