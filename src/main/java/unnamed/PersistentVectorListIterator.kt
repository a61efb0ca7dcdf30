/*
 * A list iterator over a vector stored as a trie plus a tail array. Positions below the trie size
 * are read through TrieIterator, and the rest are read from tail.
 */
package unnamed

internal class PersistentVectorListIterator<T>(
    array: Array<Any?>,
    index: Int,
    private val tail: Array<T>,
    size: Int,
    shift: Int,
) : BaseListIterator<T>(index, size) {

    private val trieIterator: TrieIterator<T>

    init {
        // Последний неполный блок из 32 элементов лежит в tail, а не в дереве
        val trieSize = (size - 1) and 0x1F.inv()
        // A start index inside the tail is clamped to the trie's end.
        trieIterator = TrieIterator(array, if (index > trieSize) trieSize else index, trieSize, shift)
    }

    override operator fun next(): T {
        prepareNext()
        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            // Once the trie is exhausted, the index minus trieIterator.offset selects the tail
            // slot.
            tail[index++ - trieIterator.offset]
        }
    }

    override fun previous(): T {
        prepareBefore()
        return if (index > trieIterator.offset) {
            tail[--index - trieIterator.offset]
        } else {
            index--
            trieIterator.previous()
        }
    }
}
