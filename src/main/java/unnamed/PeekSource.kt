/*
 * Reads ahead from an upstream BufferedSource without consuming it: each read copies from
 * upstream's buffer starting at offset pos, then advances pos. The buffer's head segment and that
 * segment's pos are remembered, and each read throws IllegalStateException if either has changed,
 * which means upstream was read in the meantime. close only flags this source and leaves upstream
 * open.
 */
package unnamed

import java.io.IOException

internal class PeekSource(
    upstream: BufferedSource,
) : Source {
    val upstream: BufferedSource
    val buffer: Buffer
    var expectedSegment: BufferSegment?
    var expectedPos: Int
    var pos: Long = 0
    var closed: Boolean = false

    init {
        this.upstream = upstream
        this.buffer = upstream.buffer
        expectedSegment = buffer.head
        expectedPos = buffer.head?.pos ?: -1
    }

    override fun close() {
        closed = true
    }

    @Throws(IOException::class)
    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        val oldExpectedSegment = expectedSegment
        val newExpectedSegment = buffer.head
        check(
            !(
                oldExpectedSegment != null &&
                    (
                        oldExpectedSegment !== newExpectedSegment ||
                            expectedPos != newExpectedSegment
                            ?.pos
                    )
            ),
        ) { "Peek source is invalid because upstream source was used" }

        if (byteCount == 0L) return 0
        // Asks upstream to buffer at least one byte past those already peeked. A false result
        // means upstream is exhausted, and -1 signals end of data.
        if (!upstream.request(pos + 1)) return -1L

        if (expectedSegment == null && buffer.head != null) {
            // If this is the first read and the buffer is already populated, start from its
            // first segment.
            expectedSegment = buffer.head
            expectedPos = buffer.head!!.pos
        }

        // May return fewer bytes than asked for: with 8192 bytes buffered, pos 8000 and byteCount
        // 500, only 192 are copied.
        val toCopy = minOf(byteCount, buffer.size - pos)
        buffer.copyTo(sink, pos, toCopy)
        pos += toCopy
        return toCopy
    }

    override fun timeout(): Timeout = upstream.timeout()
}
