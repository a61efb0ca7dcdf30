/*
 * Iterates a persistent hash trie depth first with a fixed stack of per-level iterators held in
 * nodes, where nodeIndex marks the level holding the next element. A level's buffer holds key and
 * value data first, two slots per bitmap bit, followed by child node references. reset sets a
 * level's buffer, data size and position. advance descends into children and climbs back until
 * some level has data left, and clears hasNextFlag once the stack is exhausted. The level
 * iterators produce the returned elements, so subclasses decide what T is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.collections.immutable.implementations.immutableMap.TrieNode

internal abstract class PersistentHashMapIterator<out K, out V, out T>(
    root: TrieNode<K, V>,
    private val nodes: Array<PersistentIterator<K, V, T>>,
) : Iterator<T> {
    private var hasNextFlag: Boolean = true

    private var nodeIndex: Int = 0

    init {
        val rootBuffer: Array<Any?> = root.buffer
        // Each entry takes a key slot and a value slot, so three bitmap bits give six data slots.
        val dataSize = 2 * Integer.bitCount(root.bitmap)
        val first: PersistentIterator<K, V, T> = nodes[0]
        first.reset(rootBuffer, dataSize, 0)
        nodeIndex = 0

        advance()
    }

    /**
     * Returns the level that has data left, descending into the child at this level's position
     * when its data is used up, or -1 when no child remains at or below this level.
     */
    protected fun findNextNode(index: Int): Int {
        val node: PersistentIterator<K, V, T> = nodes[index]
        if (node.index < node.size) return index
        if (node.index < node.buffer.size) {
            val bufferIndex: Int = node.index
            val nextNode: TrieNode<K, V> = node.buffer[bufferIndex] as TrieNode<K, V>
            when (index) {
                // At level 6 the child's whole buffer counts as data instead of a bitmap-derived
                // prefix.
                6 -> nodes[index + 1].reset(nextNode.buffer, nextNode.buffer.size, 0)
                else -> {
                    nodes[index + 1].reset(nextNode.buffer, 2 * Integer.bitCount(nextNode.bitmap), 0)
                }
            }
            return findNextNode(index+1)
        }

        return -1
    }

    protected fun advance() {
        var currentIndex: Int = nodeIndex

        val currentIterator: PersistentIterator<K, V, T> = nodes[currentIndex]
        // Fast path: the current level still has entries, so nothing moves.
        if (currentIterator.index < currentIterator.size) return

        while (currentIndex > -1) {
            var t: Int = findNextNode(currentIndex)
            // Deeper levels are exhausted, so step past the child just finished and try the next
            // one.
            if (t == -1 && nodes[currentIndex].index < nodes[currentIndex].buffer.size) {
                nodes[currentIndex].index++
                t = findNextNode(currentIndex)
            }

            if (t != -1) {
                nodeIndex = t
                return
            }

            if (currentIndex > 0) {
                // Moves the parent past the child being abandoned.
                nodes[currentIndex-1].index++
            }

            // Clearing the level keeps a stale buffer from being revisited.
            nodes[currentIndex].reset(TrieNode.EMPTY.buffer, 0, 0)
            currentIndex--
        }

        hasNextFlag = false
    }

    final override fun hasNext(): Boolean {
        return hasNextFlag
    }

    override fun next(): T {
        if (!hasNextFlag) throw NoSuchElementException()

        // The element is taken before advancing, so hasNextFlag already reflects whether another
        // element follows.
        val result = nodes[nodeIndex].next()
        advance()
        return result
    }
}
