package unnamed

import java.io.InputStream

internal class PooledStreamReader(stream: InputStream) {
    val buffer = StreamCharReader(stream, ReaderCharsets.DEFAULT)

    // hands the reader's byte array back to the shared pool while the pool has room
    fun recycle() {
        val buf = buffer

        val array = buf.byteBuffer.array()
        // The pool is locked so the size check and the append happen together. An array that would
        // reach MAX_SIZE is dropped.
        synchronized(SharedByteArrays) {
            val total = SharedByteArrays.size
            if (array.size + total < PoolLimits.MAX_SIZE) {
                SharedByteArrays.size = total + array.size / 2
                SharedByteArrays.arrays.addLast(array)
            }
        }
    }
}
