/*
 * Iterates a LinkedMapBase's entries by handing every call, removal included, to a
 * MutableTrieIterator set up with eight TrieNodeEntriesIterator instances.
 */
package unnamed

internal class MapEntryIterator<K, V> (
    map: LinkedMapBase<K, V>
): MutableIterator<Map.Entry<K, V>> {
    val mapIterator = MutableTrieIterator(
        map,
        Array<TrieNodeIterator<K, V, Map.Entry<K, V>>>(8) { TrieNodeEntriesIterator(this) }
    )
    override operator fun hasNext() = mapIterator.hasNext()
    override operator fun next() = mapIterator.next()
    override fun remove() {  mapIterator.remove() }
}
