/*
 * Walks data.e from index zero upward; index counts the elements still left, starting at data.c.
 */
package unnamed

class ArrayIterator(
    private val data: b42
) : Iterator<Any?> {
    private var index: Int = data.c

    override fun hasNext(): Boolean = index > 0

    override fun next(): Any? {
        // With data.c 3, index goes 3, 2, 1, so i is 0, 1, 2.
        val i = data.c - index
        index--
        return data.e[i]
    }
}
