/*
 * Forwards writes, flushes and closes to another sink, passing each IOException to onError instead
 * of throwing it.
 */
package unnamed

import java.io.EOFException
import java.io.IOException

class ErrorTrackingSink(
    sink: ByteSink,
    val onError: SinkErrorHandler
) : ForwardingByteSink(sink) {
    var hasFailed = false

    @Throws(EOFException::class)
    override fun write(source: DataBuffer, byteCount: Long) {
        // After a failure, bytes are still consumed from source so the caller's buffer drains as
        // if written. close and flush keep calling through.
        if (hasFailed) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onError.invoke(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onError.invoke(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onError.invoke(e)
        }
    }
}
