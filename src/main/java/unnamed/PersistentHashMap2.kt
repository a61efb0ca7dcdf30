/*
 * An immutable map over a MapNode root and a stored size; lookups hand the key's hashCode to the
 * root.
 */
package unnamed

open class PersistentHashMap2<K, V>(
    val root: MapNode<K, V>,
    override val size: Int
) : AbstractMapBase<K, V>(), ImmutableMap<K, V> {

    override fun get(key: K): V? = root.get(key.hashCode(), 0, key)

    override fun containsKey(key: K): Boolean = root.containsKey(key.hashCode(), 0, key)

    override fun builder(): LinkedMapBase<K, V> = LinkedMapBase(this)

    fun remove2(key: K, value: NullablePair): PersistentHashMap2<K, V> {
        val hash = key.hashCode()
        // A null result means nothing was removed, so this map is returned; otherwise the size
        // changes by sizeDelta.
        val result = root.remove(hash, key, value, 0) ?: return this
        return PersistentHashMap2(result.node, size + result.sizeDelta)
    }

    companion object {
        val EMPTY: PersistentHashMap2<Any?, Any?> = PersistentHashMap2(MapNode.EMPTY, 0)
    }

}
