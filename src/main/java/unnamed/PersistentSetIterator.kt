/*
 * Walks a persistent set as a linked chain: each element maps to links whose second field names
 * the next element. Iteration stops after map.size steps.
 */
package unnamed

import java.util.ConcurrentModificationException

internal class PersistentSetIterator<E>(private var current: Any?, private val map: Map<E, NullablePair>) :
    Iterator<E> {

    private var index = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) MixedCallbackHandler.throwNoSuchElement()
        // current holds the element to return next; the cast is unchecked.
        val element = current as E
        index++
        val links = map[element]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($element) has changed after it was added to the persistent set.",
            )
        // Advances to the successor. A lookup miss above means the element's hash changed, which
        // throws instead.
        current = links.second
        return element
    }
}
