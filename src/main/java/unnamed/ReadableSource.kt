/*
 * A closeable source whose read fills a DataBuffer for a byte count and returns a Long.
 */
package unnamed

interface ReadableSource : AutoCloseable {

    fun read(sink: DataBuffer, byteCount: Long): Long
}
