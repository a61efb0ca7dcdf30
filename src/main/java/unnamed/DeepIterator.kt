/*
 * Depth-first iterator that yields each element before the elements its expander returns for it,
 * then resumes the enclosing iterator. For a root of a, b where a expands to c, it yields a, c, b.
 */
package unnamed

class DeepIterator<T>(
    root: Iterator<T>,
    private val expander: (T) -> Iterator<T>?
) : Iterator<T> {

    private val stack = ArrayList<Iterator<T>>()
    private var current: Iterator<T> = root

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): T {
        val el = current.next()
        val child = expander(el)
        if (child != null && child.hasNext()) {
            stack.add(current)
            current = child
            return el
        }
        // Climbs out of exhausted iterators so that current.hasNext reports whether anything
        // remains.
        while (!current.hasNext() && stack.isNotEmpty()) {
            current = stack.last()
            stack.removeLast()
        }
        return el
    }
}
