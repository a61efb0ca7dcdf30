/*
 * Presents a LinkedMapBase's keys as a live mutable set. Size, membership, removal and clear go
 * straight to the map, so changes on either side show in the other. Adding throws, since a key
 * alone carries no value.
 */
package unnamed

internal class KeySetView<K, V>(@JvmField val map: LinkedMapBase<K, V>) : MutableSetBase<K>() {

    override val size: Int
        get() = this.map.size

    override fun contains(element: K): Boolean {
        return this.map.containsKey(element)
    }

    override fun iterator(): MutableIterator<K> {
        // Preallocated node iterators handed to the key iterator
        val iterators = Array<NodeIterator<K, V, K>>(8) { NodeKeyIterator<K, V>() }
        return LinkedMapIterator<K, V>(this.map, iterators)
    }

    override fun add(element: K): Boolean {
        throw UnsupportedOperationException()
    }

    override fun remove(element: K): Boolean {
        // The lookup first lets the result say whether a key was actually removed.
        if (this.map.containsKey(element)) {
            this.map.remove(element)
            return true
        } else {
            return false
        }
    }

    override fun clear() {
        this.map.clear()
    }
}
