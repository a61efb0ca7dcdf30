/*
 * A read-only-to-add set of a LinkedMapBase's entries: size and clear go to the map, and
 * MapEntryIterator walks the entries.
 */
package unnamed

private class EntrySetView<K : Any, V>(
    private val map: LinkedMapBase<K, V>,
) : AbstractSetBase<MutableMap.MutableEntry<K, V>>() {
    override val size: Int get() = map.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() = map.clear()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MapEntryIterator(map)
}
