/*
 * Provides a mutable values view over a PersistentHashMap. Adding is unsupported, lookups scan the
 * map's values, and removals work by key. The bulk removals select keys by testing each entry's
 * value against a set built from the argument, and they batch their removals inside one mutate
 * call.
 */
package unnamed

internal class MapValuesView<K, V>(map: PersistentHashMap<K, V>) : AbstractMapView<K, V, V>(map) {

    override fun add(element: V): Boolean = unsupported()
    override fun addAll(elements: Collection<V>): Boolean = unsupported()

    override fun contains(element: V): Boolean = map.containsValue(element)

    override fun containsAll(elements: Collection<V>): Boolean = elements.all { map.containsValue(it) }

    override fun iterator(): MutableIterator<V> = MapValuesIterator(map, map.readable.map.entries.iterator())

    override fun remove(element: V): Boolean {
        // Only the first entry found with an equal value is removed. Other keys that hold the same
        // value stay in the map.
        val entry = map.entries.firstOrNull { it.value == element }
        return if (entry != null) {
            map.remove(entry.key)
            true
        } else false
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        // Converting to a set makes each membership test cheap and folds duplicates in the
        // argument into one.
        val set = elements.toSet()
        var removed = false
        map.mutate { persistentMap ->
            for (entry in map.entries) {
                if (entry.value in set) {
                    persistentMap.remove(entry.key)
                    removed = true
                }
            }
        }
        return removed
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        val set = elements.toSet()
        // An empty argument gives an empty set, so every entry is removed, and the method returns
        // true whenever the map was non-empty.
        var removed = false
        map.mutate { persistentMap ->
            for (entry in map.entries) {
                if (entry.value !in set) {
                    persistentMap.remove(entry.key)
                    removed = true
                }
            }
        }
        return removed
    }
}
