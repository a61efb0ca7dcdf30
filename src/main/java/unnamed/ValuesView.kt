/*
 * Live view of an ArrayMap's values. size, contains, isEmpty, clear and iteration go to the map,
 * and adds throw. Each removal calls checkMutable before touching any element.
 */
package unnamed

private class ValuesView<V>(
    private val map: ArrayMap<*, V>,
) : ComputedCollection<V>() {
    override val size: Int get() = map.size
    override fun add(element: V): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()
    override fun clear() = map.clear()
    override fun contains(element: V): Boolean = map.containsValue(element)
    override fun isEmpty(): Boolean = map.isEmpty()

    override fun iterator(): MutableIterator<V> = ArrayMap.ValueIterator(map)

    /**
     * Removes only the entry at the index indexValueOf reports, so with duplicate values a single
     * entry goes; returns false when the value is absent.
     */
    override fun remove(element: V): Boolean {
        map.checkMutable()
        val index = map.indexValueOf(element)
        return if (index >= 0) {
            map.removeAt(index)
            true
        } else {
            false
        }
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        map.checkMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        map.checkMutable()
        return super.retainAll(elements)
    }
}
