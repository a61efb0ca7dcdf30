/*
 * Growable LongArray buffer. ensureCapacity at least doubles storage when it grows, and toArray
 * copies only the first size elements.
 */
package unnamed

internal class LongArrayBuilder : ArrayBuilder<LongArray>() {
    private var values = LongArray(0)
    override var size = 0
        private set

    override fun ensureCapacity(requested: Int) {
        if (values.size < requested) {
            // For example, capacity 4 with a request of 5 grows to 8.
            val newSize = maxOf(requested, values.size * 2)
            values = values.copyOf(newSize)
        }
    }

    override fun toArray(): LongArray = values.copyOf(size)
}
