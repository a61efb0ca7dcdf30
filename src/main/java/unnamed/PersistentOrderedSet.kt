/*
 * Implements an immutable insertion-ordered set as a doubly linked chain kept in a persistent hash
 * map. Each element maps to a Pair holding its previous and next element, with EndOfChain marking
 * both ends. first and last name the chain's ends. Each change returns a new set and leaves this
 * one as it was.
 */
package unnamed

class PersistentOrderedSet<E>(
    val first: Any?,
    val last: Any?,
    val nodes: PersistentHashMap<E, Pair>
) : AbstractSet<E>(), ResultCollection<E> {

    override val size: Int
        get() = nodes.size

    override fun contains(element: E): Boolean = nodes.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentSetIterator(first, nodes)

    /**
     * Adding an element that is already present returns this set, so the element keeps its first
     * position.
     */
    override fun add(element: E): PersistentOrderedSet<E> {
        if (nodes.containsKey(element)) return this
        return if (isEmpty()) {
            val newNodes = nodes.put(element, Pair())
            PersistentOrderedSet(element, element, newNodes)
        } else {
            // The old last node gets the new element as its next link. The new element points back
            // to it and has EndOfChain as next.
            val lastElement = last
            val lastPair = nodes[lastElement]!! as Pair
            val newNodes = nodes.put(last, lastPair.withNext(element))
                .put(element, Pair(lastElement, EndOfChain))
            PersistentOrderedSet(first, element, newNodes)
        }

    }


    /**
     * Removes element from the chain by joining its neighbours to each other; an absent element
     * returns this set.
     */
    override fun withSortOrder(element: E): PersistentOrderedSet<E> {
        var newNodes = nodes
        val nodeToRemove = newNodes[element] ?: return this
        val previous = nodeToRemove.previous
        val next = nodeToRemove.next

        newNodes = newNodes.remove(element)

        if (previous !== EndOfChain) {
            val previousNode = newNodes[previous]!! as Pair
            newNodes = newNodes.put(previous, previousNode.withNext(next))
        }
        if (next !== EndOfChain) {
            val nextNode = newNodes[next]!! as Pair
            newNodes = newNodes.put(next, nextNode.withPrevious(previous))
        }
        // Removing the head makes next the new first, and removing the tail makes previous the new
        // last. Removing the only element leaves both ends as EndOfChain, as in EMPTY.
        val newFirst = if (previous !== EndOfChain) first else next
        val newLast = if (next !== EndOfChain) last else previous
        return PersistentOrderedSet(newFirst, newLast, newNodes)
    }

    companion object {
        val EMPTY: PersistentOrderedSet<Any?> = PersistentOrderedSet(
            EndOfChain,
            EndOfChain,
            PersistentHashMap.EMPTY
        )
    }
}
