/*
 * Collects ints in a growable array; build copies the first size elements into an IntArrayWrapper,
 * so later writes do not change the result.
 */
package unnamed

import java.util.Arrays

class IntArrayBuilder : ArrayBuilder() {
    lateinit var data: IntArray
    @JvmField
    var size: Int = 0

    override fun build(): Any {
        val copyOf = Arrays.copyOf(this.data, this.size)
        val storage = IntArrayWrapper(copyOf)
        return storage
    }

    /**
     * data must be assigned before this call. Grows to the larger of port and double the current
     * length: length 4 needing 5 becomes 8, and needing 20 becomes 20.
     */
    override fun ensureCapacity(port: Int) {
        val data = this.data
        if (data.size >= port) {
            return
        }
        val doubled = data.size * 2
        val copyOf = Arrays.copyOf(data, if (port < doubled) doubled else port)
        this.data = copyOf
    }

    override fun getSize(): Int {
        return this.size
    }
}
