/*
 * Presents a persistent hash map's keys as a read-only set, delegating membership and size to the
 * map and walking its trie with key-only iterators.
 */
package unnamed

internal class MapKeySet<K, V>(
    private val map: PersistentHashMap2<K, V>
) : AbstractSet<K>(), PersistentSet<K> {
    override fun contains(element: K): Boolean {
        return map.containsKey(element)
    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<K> {
        // One node iterator per trie level
        val path = Array<NodeIterator<K, V, K>>(8) { NodeKeysIterator<K, V>() }
        return MapIterator(map.root, path)
    }
}
