/*
 * Growable BooleanArray where size counts the used slots, and toArray copies only those slots.
 */
package unnamed

class BooleanBuffer : ArrayBuilder<BooleanArray>() {
    lateinit var buffer: BooleanArray

    @JvmField
    var size: Int = 0

    override fun size(): Int = size

    override fun toArray(): BooleanArray = buffer.copyOf(size)

    /**
     * Takes the larger of double the length and the required capacity: length 8 with 11 required
     * gives 16.
     */
    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            buffer =
                buffer.copyOf((2 * buffer.size).coerceAtLeast(requiredCapacity))
        }
    }
}
