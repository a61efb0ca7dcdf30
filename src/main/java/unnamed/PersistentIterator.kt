/*
 * Base iterator over a flat buffer. The suppression gives access to the library's internal
 * TrieNode. It starts empty, so hasNext is false until reset sets the buffer, size and index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.collections.immutable.implementations.immutableMap.TrieNode

internal abstract class PersistentIterator<K, V, T>: Iterator<T> {
    var size: Int = 0

    var index = 0

    var buffer = TrieNode.EMPTY.buffer

    fun reset(buffer: Array<Any?>, size: Int, index: Int) {
        this.buffer = buffer
        this.size = size
        this.index = index
    }

    override fun hasNext(): Boolean = index < size
}
