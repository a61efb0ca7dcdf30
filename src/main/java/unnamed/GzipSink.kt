/*
 * Turns writes into a gzip stream on the wrapped sink. Construction puts the header into the
 * sink's buffer. Each write feeds the bytes to a running CRC32 and then to a raw deflating sink.
 * Close finishes deflation and appends the CRC and the input length as the trailer.
 */
package unnamed

import java.util.zip.CRC32
import java.util.zip.Deflater

class GzipSink(pb: pb0) : a66 {

    val sink = dc5(pb)

    /**
     * nowrap is true, so the output is raw deflate with no zlib header or checksum, because gzip
     * supplies its own.
     */
    val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)

    val deflaterSink = hn1(sink, deflater)

    val crc = CRC32()

    var closed: Boolean = false

    init {
        val c = sink.c
        // Write the Gzip header directly into the sink's buffer.
        c.b0(0x1f8b) // Two-byte Gzip ID.
        c.J(0x08) // 8 == Deflate compression method.
        c.J(0x00) // No flags.
        c.Z(0x00) // No modification time.
        c.J(0x00) // No extra flags.
        c.J(0x00) // No OS.
    }

    override fun Y(pb: pb0, l: Long) {
        // A negative count is reported through q51.c and nothing is written; a zero count returns
        // at once.
        if (l < 0L) {
            q51.c(n1.b(l, "byteCount < 0: "))
            return
        }
        if (l == 0L) return

        // Update the CRC with the bytes about to be compressed, segment by segment.
        var segment = pb.b!!
        var i = l
        // Reads the source's segment chain without consuming it; for l = 10 over segments holding
        // 6 and 8 readable bytes, the CRC takes 6 and then 4.
        while (i > 0L) {
            val byteCount = minOf(i, (segment.c - segment.b).toLong()).toInt()
            crc.update(segment.a, segment.b, byteCount)
            i -= byteCount.toLong()
            segment = segment.f!!
        }
        deflaterSink.Y(pb, l)
    }

    /** Close the compressed sink and write the trailer data. */
    override fun close() {
        val c = deflater
        val b = sink

        if (!closed) {
            var thrown: Throwable? = null

            try {
                val d = deflaterSink
                d.c.finish()
                d.b(false)
                val crcValue = crc.value.toInt()
                val buffer = b.c
                if (b.d) {
                    throw IllegalStateException("closed")
                }
                buffer.Z(o.f(crcValue))
                b.m()
                // toInt keeps the low 32 bits of the input size, because the gzip length field
                // counts modulo 2^32.
                val bytesRead = c.bytesRead.toInt()
                if (b.d) {
                    throw IllegalStateException("closed")
                }
                buffer.Z(o.f(bytesRead))
                b.m()
            } catch (e: Throwable) {
                thrown = e
            }
            // Deflater end and sink close each run even after an earlier failure; only the first
            // throwable is kept, and it is rethrown after closed is set.
            try {
                c.end()
            } catch (e: Throwable) {
                if (thrown == null) {
                    thrown = e
                }
            }
            try {
                b.close()
            } catch (e: Throwable) {
                if (thrown == null) {
                    thrown = e
                }
            }
            this.closed = true
            thrown?.let { throw it }
        }
    }

    override fun flush() {
        deflaterSink.flush()
    }

    override fun timeout(): ms6 {
        return sink.b.timeout()
    }
}
