/*
 * A list iterator over a PersistentVector. It reads the trie part through a TrieIterator and reads
 * the tail array directly. It takes the vector's modCount at creation and throws
 * ConcurrentModificationException if they differ. Add, remove and set write to the vector, then
 * copy back size and modCount and re-seat the trie iterator. lastReturned is -1 when no element
 * may be removed or replaced.
 */
package unnamed

class PersistentVectorIterator<T>(
    val vector: PersistentVector<T>,
    index: Int,
) : AbstractListIterator<T>(index, vector.size) {
    var modCount: Int = 0
    var trieIterator: TrieIterator<out T>? = null
    /**
     * Index of the element last given by next or previous. It is reset to -1 after add or remove.
     */
    var lastReturned = -1

    init {
        modCount = vector.modCount
        updateTrieIterator()
    }

    fun checkForComodification() {
        if (modCount != vector.modCount) throw ConcurrentModificationException()
    }

    override fun add(element: T) {
        checkForComodification()

        vector.add(index, element)
        // The cursor moves past the inserted element, so next() returns what followed it.
        index++

        size = vector.size
        modCount = vector.modCount
        lastReturned = -1

        updateTrieIterator()
    }

    fun updateTrieIterator() {
        val root = vector.root

        if (root == null) { // all elements are in the tail
            trieIterator = null
            return
        }

        // Number of elements in the trie: size - 1 rounded down to a multiple of 32. For example,
        // size 70 gives 64 in the trie and 6 in the tail.
        val rootSize = (vector.size - 1) and 0x1f.inv()
        // A cursor in the tail puts the trie iterator at its end. For example, index 70 with
        // rootSize 64 gives 64.
        val currentIndex = index.coerceAtMost(rootSize)
        val height = (vector.rootSize / 5) + 1

        val currentTrieIterator = trieIterator

        if (currentTrieIterator == null) {
            trieIterator = TrieIterator(
                root,
                currentIndex,
                rootSize,
                height,
            )
        } else {
            currentTrieIterator.index = currentIndex
            currentTrieIterator.size = rootSize
            currentTrieIterator.height = height

            // The path array is reused and only replaced when too short for the new height.
            if (currentTrieIterator.path.size < height) {
                currentTrieIterator.path = arrayOfNulls(height)
            }

            currentTrieIterator.path[0] = root

            val isAtEnd = (currentIndex == rootSize)
            currentTrieIterator.isAtEnd = isAtEnd

            // At the end, the path is prepared for the last trie element. For example, rootSize 64
            // prepares index 63.
            currentTrieIterator.prepare(
                index = currentIndex - if (isAtEnd) 1 else 0,
                level = 1, // the root node is at level 0, so start with level 1
            )
        }
    }


    override fun remove() {
        checkForComodification()

        if (lastReturned == -1) throw IllegalStateException()

        vector.removeAt(lastReturned)

        // After next, the cursor steps back onto the removed slot. After previous, lastReturned
        // equals index, so the cursor stays.
        if (lastReturned < index) {
            index = lastReturned
        }

        size = vector.size
        modCount = vector.modCount
        lastReturned = -1

        updateTrieIterator()
    }

    override operator fun set(element: T) {
        checkForComodification()

        if (lastReturned == -1) throw IllegalStateException()

        vector[lastReturned] = element

        // Size is unchanged by set, but modCount is refreshed from the vector so later calls pass
        // the check.
        modCount = vector.modCount

        updateTrieIterator()
    }

    override operator fun next(): T {
        checkForComodification()
        if (!hasNext()) throwNoSuchElement()
        lastReturned = index

        val currentTrieIterator = trieIterator
        val currentVector = vector

        if (currentTrieIterator == null) {
            // With no root, tail positions equal list positions.
            return currentVector.tail[index++]
        }

        if (currentTrieIterator.hasNext()) {
            index++
            return currentTrieIterator.next()
        }

        // Past the trie, the tail offset is index minus the trie's size. For example, index 66
        // with size 64 reads tail[2].
        return currentVector.tail[index++ - currentTrieIterator.size]
    }

    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) throwNoSuchElement()
        lastReturned = index - 1

        val currentTrieIterator = trieIterator
        val currentVector = vector

        if (currentTrieIterator == null) {
            return currentVector.tail[--index]
        }

        val size = currentTrieIterator.size
        // For example, with size 64, index 66 reads tail[1], while index 64 steps into the trie.
        if (index > size) {
            return currentVector.tail[--index - size]
        }

        index--
        return currentTrieIterator.previous()
    }

}
