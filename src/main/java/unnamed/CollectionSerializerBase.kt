/*
 * Supplies ElementwiseSerializer's size and iteration for any Collection by delegating straight to
 * the collection, leaving subclasses the rest.
 */
package unnamed

import kotlinx.serialization.KSerializer

abstract class CollectionSerializerBase<E : Any?, C : Collection<E>, B : Any?>(
    elementSerializer: KSerializer<E>,
) : ElementwiseSerializer<E, C, B>(elementSerializer) {
    final override fun C.size(): Int = size

    public final override fun C.iterator(): Iterator<E> = iterator()
}
