/*
 * Pairs each element of the wrapped iterator with a zero-based position that is checked for
 * overflow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

internal class IndexedIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext() = iterator.hasNext()
    /**
     * The post-increment hands out the old count, so the first element gets index 0.
     */
    override fun next() = IndexedValue(checkIndexOverflow(index++), iterator.next())
}
