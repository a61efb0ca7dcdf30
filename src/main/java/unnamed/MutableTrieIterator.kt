/*
 * Iterates a mutable hash-trie map and supports remove, comparing the map's modCount to detect
 * outside changes. next records the key at the current position before advancing. remove deletes
 * that key from the map. If more entries follow, it re-walks the trie from the root with seekKey
 * to find the following key, since removal can reshape nodes.
 */
package unnamed

open class MutableTrieIterator<K, V, out T>(val map: LinkedMapBase<K, V>, nodes: Array<TrieNodeIterator<K, V, T>>) :
    PersistentHashMapIterator<K, V, T>(map.node, nodes), MutableIterator<T> {
    var expectedModCount = map.modCount
    var hasCurrentKey = false
    var currentKey: K? = null

    fun seekKey(keyHash: Int, currentNode: TrieNode<*, *>, key: K?, level: Int) {
        // Each level consumes 5 hash bits; beyond a shift of 30 no bits remain and the node holds
        // colliding keys.
        val shift = level * 5
        val iters = nodes
        if (shift > 30) {
            // Collision node: scan the key slots until the key is found.
            iters[level].reset(currentNode.buffer, currentNode.buffer.size, 0)
            // Steps by 2 because keys and values alternate in the buffer.
            while (iters[level].buffer[iters[level].index] != key) { iters[level].index += 2 }
            nodeIndex = level
            return
        }
        val bitMap = 1 shl ArrayUtils.extractBits(keyHash, shift)
        if (currentNode.hasEntryAt(bitMap)) {
            // The key sits inline in this node, so this level covers the entry slots (two per
            // bitmap bit) and stops at that key.
            iters[level].reset(currentNode.buffer, Integer.bitCount(currentNode.bitmap) * 2, currentNode.entryIndexOf(bitMap))
            nodeIndex = level
            return
        }
        val nodeIdx = currentNode.nodeIndexOf(bitMap)
        val child = currentNode.childAt(nodeIdx)
        // Otherwise this level points at the child slot and the search recurses one level deeper.
        iters[level].reset(currentNode.buffer, Integer.bitCount(currentNode.bitmap) * 2, nodeIdx)
        seekKey(keyHash, child, key, level + 1)
    }

    override fun next(): T {
        if (map.modCount != expectedModCount) throwConcurrentModification()
        if (!hasNext()) throwNoSuchElement()
        currentKey = nodes[nodeIndex].buffer[nodes[nodeIndex].index] as K
        hasCurrentKey = true
        return super.next()
    }

    override fun remove() {
        if (!hasCurrentKey) check()
        if (hasNext()) {
            if (!hasNext()) throwNoSuchElement()
            val nextKey = nodes[nodeIndex].buffer[nodes[nodeIndex].index]
            map.remove(currentKey)
            // Removing may restructure the trie, so locate the next key again.
            seekKey(nextKey.hashCode(), map.node, nextKey as K?, 0)
        } else {
            map.remove(currentKey)
        }
        currentKey = null
        hasCurrentKey = false
        expectedModCount = map.modCount
    }
}
