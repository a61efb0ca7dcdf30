/*
 * Binds PersistentHashMapIterator's third type argument to V, adding no behavior.
 */
package unnamed

class ArrayBackedMap<K, V> internal constructor(node: MapTrieNode, iterators: Array<PersistentIterator>) : PersistentHashMapIterator<K, V, V>(node, iterators) {

}
