/*
 * Keeps a persistent list of more than 32 elements as a trie of 32-slot nodes plus a tail array
 * holding the last 1 to 32 elements, with shift giving the bit offset of the root level. Update
 * methods copy the nodes on the path they change instead of editing them. Appends fill the tail,
 * and pushTailRoot pushes a full tail into the trie, adding a root level when the trie is full. A
 * removal that empties the tail takes the last leaf back with popTail or falls back to
 * SmallPersistentList. Inserts and removals inside the trie shift all later elements by one slot,
 * passing the element that crosses each leaf boundary through a ValueHolder.
 */
package unnamed

/**
 * Persistent vector that keeps its elements in a trie of 32-slot nodes plus a tail buffer
 * holding the last (up to 32) elements.
 *
 * The trie-based implementation is only used above 32 elements.
 */
@Suppress("UNCHECKED_CAST")
internal class TrieVector<E>(
    val root: Array<Any?>,
    override val size: Int,
    private val shift: Int,
    val tail: Array<Any?>
) : BasePersistentList<E>() {
    // invariant: size > 32
    init {
        // At 32 or fewer elements tailOffset is 0, so the trie would be empty.
        if (size <= BRANCHING_FACTOR) {
            preconditionFailed("Trie-based persistent vector should have at least ${BRANCHING_FACTOR + 1} elements, got ${size}")
        }
    }

    /**
     * Indexes from tailOffset on read the tail; others descend one level per BITS of shift until
     * pointer is the leaf, and the low 5 bits of index pick the slot. Size 40, index 35 reads
     * tail[3].
     */
    override fun get(index: Int): E {
        IndexChecks.checkElementIndex(index, size)
        var nodes: Array<Any?> = if(tailOffset() <= index) {
            tail
        }else{
            var level = shift
            var pointer = root
            while(level > 0){
                pointer = pointer[extractBits(index, level)] as Array<Any?>
                level -= BITS
            }
            pointer
        }
        return nodes[index and (BRANCHING_FACTOR - 1)] as E
    }

    /**
     * Size and shift stay the same; only the tail copy or the path rebuilt by assocTrie is new.
     */
    override fun set(index: Int, element: E): PersistentIndexedList<E> {
        IndexChecks.checkElementIndex(index, size)
        val tailOffset = tailOffset()
        return if (tailOffset <= index) {
            val newTail = tail.copyOf(BRANCHING_FACTOR)
            newTail[index and (BRANCHING_FACTOR - 1)] = element
            TrieVector(root, size, shift, newTail)
        } else {
            val newHead = assocTrie(
                shift,
                index,
                element,
                root
            )
            TrieVector(newHead, size, shift, tail)
        }
    }


    /**
     * In the trie case insertIntoTrie shifts every later trie element right and leaves the one
     * pushed off the last leaf in tailHolder, which appendToTail then puts at tail[0].
     */
    override fun add(index: Int, element: E): PersistentIndexedList<E> {
        IndexChecks.checkPositionIndex(index, size)
        if (index == size) {
            return add(element)
        }
        val tailOffset = tailOffset()
        val currentRoot = root
        return if (index >= tailOffset) {
            appendToTail(element, currentRoot, index - tailOffset)
        } else {
            val tailHolder = ValueHolder(null)
            val newHead = insertIntoTrie(
                currentRoot,
                shift,
                index,
                element,
                tailHolder
            )
            appendToTail(tailHolder.value, newHead, 0)
        }
    }

    /**
     * Inserts value at tailIndex, giving size + 1. If the tail is full, tail[31] is evicted into a
     * new one-element tail and the shifted full array is pushed into the trie.
     */
    private fun appendToTail(value: Any?, newHead: Array<Any?>, tailIndex: Int): TrieVector<E> {
        val tailSize = size - tailOffset()
        val newTail = tail.copyOf(BRANCHING_FACTOR)
        return if (tailSize < BRANCHING_FACTOR) {
            tail.copyInto(newTail, tailIndex + 1, tailIndex, tailSize)
            newTail[tailIndex] = value
            TrieVector<E>(newHead, size + 1, shift, newTail)
        } else {
            // The tail is full: its last element starts the next tail
            val tailHead = tail[BRANCHING_FACTOR -1]
            tail.copyInto(newTail, tailIndex + 1, tailIndex, tailSize - 1)
            newTail[tailIndex] = value
            pushTailRoot(newHead, newTail, arrayOfNulls<Any>(BRANCHING_FACTOR).apply {
                this[0] = tailHead
            })
        }
    }

    // Moves a filled tail into the trie, adding a root level when the trie is full
    private fun pushTailRoot(newHead: Array<Any?>, newTail: Array<Any?>, tailTail: Array<Any?>): TrieVector<E> {
        var newShift = shift
        // The trie is full when size shr 5 exceeds 1 shl shift: at shift 5 and size 1056, 33 > 32,
        // so the old root becomes child 0 of a new root at shift 10.
        return if ((size shr BITS) > (1 shl shift)) {//Root overflow
            val newRoot = arrayOfNulls<Any>(BRANCHING_FACTOR).apply {
                this[0] = newHead
            }
            newShift += BITS
            TrieVector<E>(pushTail(newRoot, newTail, newShift), size + 1, newShift, tailTail)
        } else {
            TrieVector<E>(pushTail(newHead, newTail, newShift), size + 1, newShift, tailTail)
        }
    }

    // Stores the tail node on the path of the last index, copying or creating nodes on the way
    private fun pushTail(node: Array<Any?>?, tailNode: Array<Any?>, shift: Int): Array<Any?> {
        // size - 1 is the last slot of the full tail being pushed, so its path is where that tail
        // goes as a leaf, and absent nodes are created. Recursion ends at shift BITS, so shift
        // must be at least BITS.
        val subIndex = extractBits(size - 1, shift)
        val resultNode = node?.let { it.copyOf(BRANCHING_FACTOR) } ?: arrayOfNulls(BRANCHING_FACTOR)
        return if (shift == BITS) {
            resultNode[subIndex] = tailNode
            resultNode
        } else {
            resultNode[subIndex] = pushTail(
                node = resultNode[subIndex] as Array<Any?>?,
                tailNode = tailNode,
                shift = shift - BITS
            )
            resultNode
        }
    }

    /**
     * Shifts trie elements after index left by one. The holder carries the element that fills slot
     * 31 of each leaf, starting with tail[0], and receives the element leaving that leaf, so
     * leaves are processed right to left.
     */
    private fun removeFromTrie(node: Array<Any?>, shift: Int, index: Int, tailHeadHolder: ValueHolder): Array<Any?> {
        val subIndex = extractBits(index, shift)
        if (shift == 0) {
            // At subIndex 0 the shift and slot 31 overwrite every slot, so no copy is needed.
            val resultNode = if (subIndex == 0) arrayOfNulls<Any>(BRANCHING_FACTOR) else node.copyOf(BRANCHING_FACTOR)
            node.copyInto(resultNode, subIndex, subIndex + 1, BRANCHING_FACTOR)
            resultNode[BRANCHING_FACTOR - 1] = tailHeadHolder.value

            // Pass the element shifted out of this leaf on to the caller
            tailHeadHolder.value = node[subIndex]
            return resultNode
        } else {
            var swapIndex = BRANCHING_FACTOR - 1
            if (node[swapIndex] == null) swapIndex =
                extractBits(tailOffset() - 1, shift)// last used slot of a node that is not full
            val resultNode = node.copyOf(BRANCHING_FACTOR)
            // Later children go first, with index 0, so their first elements move one leaf left
            // before the leaf holding index is reached.
            for (i in swapIndex downTo subIndex + 1) {
                resultNode[i] = removeFromTrie(
                    node = resultNode[i] as Array<Any?>, shift = shift - BITS, index = 0/* Reuse ValueHolder to carry the first element */, tailHeadHolder = tailHeadHolder
                )
            }
            resultNode[subIndex] = removeFromTrie(
                node = resultNode[subIndex] as Array<Any?>, shift = shift - BITS, index = index, tailHeadHolder = tailHeadHolder
            )
            return resultNode
        }
    }

    /**
     * After a trie removal tail[0] also sits in the trie's last slot, so buildAfterRemove drops
     * tail index 0.
     */
    override fun removeAt(index: Int): PersistentIndexedList<E> {
        IndexChecks.checkElementIndex(index, size)
        val tailOffset = tailOffset()
        val currentShift = shift
        val currentRoot = root
        return if (index >= tailOffset) {
            buildAfterRemove(currentRoot, tailOffset, currentShift, index - tailOffset)
        } else {
            val tailHolder = ValueHolder(tail[0])
            val newHead = removeFromTrie(
                currentRoot,
                currentShift,
                index,
                tailHolder
            )
            buildAfterRemove(newHead, tailOffset, currentShift, 0)
        }
    }

    /**
     * With a one-element tail the tail disappears: at shift 0 the root leaf becomes a 32-element
     * SmallPersistentList. Otherwise popTail takes the last leaf as the new tail, and a root left
     * with only child 0 is replaced by that child.
     */
    private fun buildAfterRemove(
        headRoot: Array<Any?>,
        tailOffset: Int,
        currentShift: Int,
        tailIndex: Int
    ): BasePersistentList<E> {
        val tailSize = size - tailOffset
        return when (tailSize) {
            1 -> if (currentShift == 0) {
                val newHead = if (headRoot.size == BRANCHING_FACTOR + 1) {
                    headRoot.copyOf(BRANCHING_FACTOR)
                } else {
                    headRoot
                }
                SmallPersistentList(newHead)
            } else {
                val tailHolder = ValueHolder(null)
                val newRoot = popTail(headRoot, currentShift, tailOffset - 1, tailHolder) as Array<Any?>
                val newTail = tailHolder.value as Array<Any?>
                if (newRoot[1] == null) {
                    val newHead = newRoot[0] as Array<Any?>
                    TrieVector(newHead, tailOffset, currentShift - BITS, newTail)
                } else {
                    TrieVector(newRoot, tailOffset, currentShift, newTail)
                }
            }
            else -> {
                // Size 40, tailIndex 2: tail[3..7] moves to [2..6], tail[7] is cleared and size
                // becomes 39.
                val newTail = tail.copyOf(BRANCHING_FACTOR)
                if (tailIndex < tailSize - 1) {
                    tail.copyInto(newTail, tailIndex, tailIndex + 1, tailSize)
                }
                newTail[tailSize - 1] = null
                TrieVector(headRoot, tailOffset + tailSize - 1, currentShift, newTail)
            }
        }
    }

    /**
     * Size 40 has tailSize 8, so the element lands in tail[8]; at tailSize 32 the tail goes into
     * the trie.
     */
    override fun add(element: E): PersistentIndexedList<E> {
        val tailSize = size - tailOffset()
        val currentRoot = root
        val currentTail = tail
        return if (tailSize < BRANCHING_FACTOR) {
            val newTail = currentTail.copyOf(BRANCHING_FACTOR)
            newTail[tailSize] = element
            TrieVector<E>(currentRoot, size + 1, shift, newTail)
        } else {
            pushTailRoot(
                currentRoot, currentTail,
                arrayOfNulls<Any>(BRANCHING_FACTOR).apply {
                    this[0] = element
                }
            )
        }
    }

    override fun builder(): TrieVectorBuilder<E> {
        return TrieVectorBuilder(
            vector = this,
            root = root,
            tail = tail,
            shift = shift,
        )
    }

    /**
     * Filtering runs on a builder seeded with this vector's root, tail and shift.
     */
    override fun removeAll(predicate: (E) -> Boolean): PersistentIndexedList<E> {
        val vectorBuilder = TrieVectorBuilder(
            vector = this,
            root = root,
            tail = tail,
            shift = shift,
        )
        vectorBuilder.removeAllMatching(predicate)
        return vectorBuilder.build()
    }

    /**
     * Shift 0 gives height 1, a root that is itself a leaf; shift 5 gives 2.
     */
    override fun listIterator(index: Int): ListIterator<E> {
        IndexChecks.checkPositionIndex(index, size)
        return PersistentVectorListIterator(
            root = root,
            index = index,
            tail = tail,
            size = size,
            height = (shift / BITS) + 1
        )
    }

    // Index of the first element kept in the tail
    fun tailOffset() = (size-1) and (BRANCHING_FACTOR - 1).inv()

    companion object {
        private const val BRANCHING_FACTOR = 32
        // Each level uses 5 index bits, since 32 is 2 to the power 5.
        private const val BITS = 5

        // Shifts trie elements from index right by one. Each leaf takes the carried element at its
        // slot and passes its old slot 31 on through the holder. Following non-null siblings
        // receive it at index 0, so the last trie element ends in the holder.
        fun insertIntoTrie(node: Array<Any?>, shift: Int, index: Int, value: Any?, tailHeadHolder: ValueHolder): Array<Any?> {
            val subIndex = extractBits(index, shift)
            if (shift == 0) {
                val resultNode = if (subIndex == 0) arrayOfNulls<Any>(BRANCHING_FACTOR) else node.copyOf(BRANCHING_FACTOR)
                node.copyInto(resultNode, subIndex + 1, subIndex, BRANCHING_FACTOR - 1)// Shift right by one; the last element overflows into the holder
                tailHeadHolder.value = node[BRANCHING_FACTOR - 1]
                resultNode[subIndex] = value
                return resultNode
            }else{
                val resultNode: Array<Any?> = node.copyOf(BRANCHING_FACTOR)
                resultNode[subIndex] = insertIntoTrie(
                    node = resultNode[subIndex] as Array<Any?>, shift = shift - BITS, index = index, value = value, tailHeadHolder = tailHeadHolder
                )
                // Shift the following subtries by one, carrying the overflowing element
                var tryIndex = subIndex + 1
                while (tryIndex < BRANCHING_FACTOR) {
                    if(resultNode[tryIndex] == null) break
                    resultNode[tryIndex] = insertIntoTrie(
                        node = node[tryIndex] as Array<Any?>, shift = shift - BITS, index = 0, value = tailHeadHolder.value, tailHeadHolder = tailHeadHolder
                    )
                    tryIndex++
                }
                return resultNode
            }
        }

        // Moves the leaf on the path of index into tailHolder. A node left with nothing returns
        // null so its parent clears that slot too; others are copied with the slot replaced.
        fun popTail(node: Array<Any?>, shift: Int, index: Int, tailHolder: ValueHolder): Array<Any?>? {
            var newChild: Array<Any?>? = null
            val subIndex = extractBits(index, shift)
            if (shift == BITS) {
                tailHolder.value = node[subIndex]
            } else {
                newChild = popTail(
                    node = node[subIndex] as Array<Any?>,
                    shift = shift - BITS,
                    index = index,
                    tailHolder = tailHolder
                )
            }
            return if (newChild == null && subIndex == 0) {
                null
            } else {
                val resultNode = node.copyOf(BRANCHING_FACTOR)
                resultNode[subIndex] = newChild
                resultNode
            }
        }

        // Copies each node on the path to index and sets value in the leaf copy; siblings stay
        // shared.
        fun assocTrie(shift: Int, index: Int, value: Any?, node: Array<Any?>): Array<Any?> {
            val subIndex = extractBits(index, shift)
            val resultNode = node.copyOf(BRANCHING_FACTOR)
            if (shift == 0) {
                resultNode[subIndex] = value
            } else {
                resultNode[subIndex] = assocTrie(
                    shift = shift - BITS, index = index, value = value, node = resultNode[subIndex] as Array<Any?>
                )
            }
            return resultNode
        }
    }
}
