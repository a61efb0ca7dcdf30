/*
 * Exposes a ConcurrentHashMap (initial capacity 32) as a MutableMap by delegation, overriding only
 * conditional remove, equality, hashing and the string form.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ConcurrentMapWrapper<K, V> private constructor(val map: ConcurrentHashMap<K, V>) : MutableMap<K, V> by map {
    constructor() : this(ConcurrentHashMap(32))

    override fun remove(key: K, value: V): Boolean = map.remove(key, value)

    override fun equals(other: Any?): Boolean {
        if (other !is Map<*, *>) return false
        // Compares the backing map with any Map, so a wrapper equals a plain map holding the same
        // entries.
        return other == map
    }

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = "ConcurrentMapJvm by $map"
}
