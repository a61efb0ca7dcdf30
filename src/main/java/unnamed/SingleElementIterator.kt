/*
 * A list iterator over a single element. Both next and previous return the same element and adjust
 * b, and they throw NoSuchElementException when hasNext or hasPrevious is false.
 */
package unnamed

class SingleElementIterator<E>(
    private val element: E,
    index: Int,
) : y0<E>(index, 1) {
    override fun next(): E {
        if (hasNext()) {
            b++
            return element
        }
        throw NoSuchElementException()
    }

    override fun previous(): E {
        if (hasPrevious()) {
            b--
            return element
        }
        throw NoSuchElementException()
    }
}
