/*
 * Declares a Map that also exposes a backing map and a per-key lookup.
 */
package unnamed

interface MapView<K, V> : Map<K, V> {
    fun getMap(): Map<K, V>

    fun lookup(key: K): V
}
