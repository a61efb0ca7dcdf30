/*
 * Accumulates chars in a growable buffer and returns a copy trimmed to the filled part. Each
 * growth step doubles the capacity, or jumps straight to minCapacity when doubling is not enough.
 */
package unnamed

import java.util.Arrays

class CharArrayBuilder : ArrayBuilder<CharArray>() {
    lateinit var buffer: CharArray
    var position: Int = 0

    /**
     * Copies only the first position chars into a new array, so later writes to buffer do not
     * change the result.
     */
    public override fun build(): Any =
        Arrays.copyOf(
            this.buffer,
            this.position
        )

    public override val size: Int
        get() = this.position

    public override fun ensureCapacity(
        minCapacity: Int
    ) {
        val current = this.buffer
        if (current.size < minCapacity) {
            // With buffer size 4, minCapacity 6 grows it to 8, while minCapacity 10 grows it to
            // 10.
            val newCapacity = current.size * 2
            this.buffer = Arrays.copyOf(
                current, if (minCapacity < newCapacity) newCapacity else minCapacity
            )
        }
    }
}
