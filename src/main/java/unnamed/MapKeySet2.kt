/*
 * A mutable key-set view backed by a wy3 map. Lookups, size, clear and iteration go to the map,
 * adding throws UnsupportedOperationException, and removals change the map itself.
 */
package unnamed

class MapKeySet2<E>(private val map: wy3<E, *>) : i1<E>() {
    override fun add(element: E): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()
    override fun clear() = map.clear()
    override fun contains(element: E): Boolean = map.containsKey(element)
    override val size: Int get() = map.j
    override fun isEmpty(): Boolean = map.isEmpty()
    override fun iterator(): MutableIterator<E> = wy3.e(map)

    /**
     * Returns false when l gives a negative index; otherwise the index goes to r. g is called
     * before every removal, as in removeAll and retainAll.
     */
    override fun remove(element: E): Boolean {
        map.g()
        val index = map.l(element)
        if (index < 0) {
            return false
        }
        map.r(index)
        return true
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        map.g()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        map.g()
        return super.retainAll(elements)
    }
}
