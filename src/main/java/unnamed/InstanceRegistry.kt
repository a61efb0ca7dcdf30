/*
 * Keeps one instance per key in a ConcurrentHashMap and offers typed lookup, removal, a key
 * snapshot and create-on-miss; map is just another name for store.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe store that maps keys to their instances.
 */
internal class InstanceRegistry : Store {
    val store = ConcurrentHashMap<Key<*>, Any>()

    override fun <T : Any> get2(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as? T
    }

    override fun remove3(key: Key<*>) {
        map.remove(key)
    }

    override fun put2(key: Key<*>, instance: Any) {
        map[key] = instance
    }

    override fun keys(): List<Key<*>> = map.keys.toList()

    override fun containsKey2(key: Key<*>): Boolean = map.containsKey(key)

    override fun <T : Any> getOrThrow(key: Key<T>): T {
        return get2(key) ?: error("No instance for key $key")
    }

    /**
     * The value is created outside the map. If another thread stored one meanwhile, putIfAbsent
     * returns it and the new one is dropped. So create may run twice, but every caller gets the
     * stored instance.
     */
    override fun <T : Any> getOrPut(key: Key<T>, create: () -> T): T {
        get2(key)?.let { return it }
        val created = create()
        @Suppress("UNCHECKED_CAST")
        return (map.putIfAbsent(key, created) as T?) ?: created
    }

    val map: MutableMap<Key<*>, Any> get() = store
}
