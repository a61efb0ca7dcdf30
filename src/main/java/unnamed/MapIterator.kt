/*
 * Persistent hash map iterator whose element type is the key type K.
 */
package unnamed

internal class MapIterator<K, V>(
    node: TrieNode,
    path: Array<PersistentIterator<K, V, K>>
) : PersistentHashMapIterator<K, V, K>(node, path)
