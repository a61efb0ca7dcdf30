/*
 * Wraps a mutable map as a MapView that forwards every read to the delegate and throws
 * UnsupportedOperationException from each direct mutator. The entries, keys and values views are
 * the delegate's own views. lookup falls back to defaultValue for absent keys without storing the
 * result.
 */
package unnamed

/**
 * delegate is exposed as a public field and is the wrapped map itself. defaultValue is called only
 * from lookup.
 */
class ReadOnlyMap<K, V> internal constructor(@JvmField val delegate: MutableMap<K, V>, private val defaultValue: (K) -> V) : MapView<K, V>, MutableMap<K, V> {
    override fun getMap(): Map<K, V> = delegate

    override fun clear() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun containsKey(key: K): Boolean {
        return delegate.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return delegate.containsValue(value)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = delegate.entries

    /**
     * Equality, hashCode and toString all come from the delegate, so the wrapper compares and
     * prints like the map it wraps.
     */
    override fun equals(other: Any?): Boolean {
        return delegate == other
    }

    override fun get(key: K): V? {
        return delegate[key]
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    override val keys: MutableSet<K>
        get() = delegate.keys

    override fun put(key: K, value: V): V? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun putAll(from: Map<out K, V>) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun remove(key: K): V? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun remove(key: K, value: V): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override val size: Int
        get() = delegate.size

    override fun toString(): String {
        return delegate.toString()
    }

    /**
     * For a delegate {a=1, b=null}, lookup(a) is 1, lookup(b) is null and lookup(c) is
     * defaultValue(c). containsKey runs only when get returns null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun lookup(key: K): V {
        val source = delegate
        // A key mapped to null returns null as is. Only an absent key goes to defaultValue.
        return (source[key] ?: if (!source.containsKey(key)) defaultValue(key) else null) as V
    }

    override val values: MutableCollection<V>
        get() = delegate.values
}
