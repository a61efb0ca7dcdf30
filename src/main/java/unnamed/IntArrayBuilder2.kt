/*
 * Growable IntArray whose build returns a copy of the first size elements.
 */
package unnamed

class IntArrayBuilder2 : ArrayBuilder<IntArray>() {
    lateinit var buffer: IntArray

    @JvmField
    var size: Int = 0

    override fun build(): IntArray = buffer.copyOf(size)

    override fun ensureCapacity(capacity: Int) {
        // Grows to the larger of capacity and double the current length: from 4, a request for 5
        // gives 8.
        if (buffer.size < capacity) buffer = buffer.copyOf(maxOf(capacity, buffer.size * 2))
    }

    override fun getSize(): Int = size
}
