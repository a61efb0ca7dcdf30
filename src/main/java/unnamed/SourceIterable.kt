/*
 * Makes an ObjectSource iterable; each iterator() call builds a new SourceIterator.
 */
package unnamed

internal class SourceIterable(
    @JvmField
    val source: ObjectSource
) : Iterable<Any> {

    override fun iterator(): Iterator<Any> {
        return ObjectSource.SourceIterator(source)
    }
}
