/*
 * Serves an InputStream body as read-channel content. Its length comes from the request's
 * Content-Length header, and the type falls back to octet-stream.
 */
package unnamed

import java.io.InputStream

class StreamRequestBody(
    request: RequestData,
    contentType: MimeType?,
    val body: Any?,
) : ContentSource.ReadChannelContent() {

    override val contentLength: Long?
    override val contentType: MimeType

    init {
        val sizeStr = request.headers.get("Content-Length")
        // A missing header leaves the length null, while a non-numeric one makes toLong throw.
        contentLength = sizeStr?.toLong()
        this.contentType = contentType ?: MimeType.Application.OctetStream
    }

    override fun getSource(): ByteReadChannel {
        val stream = body as InputStream
        return SourceReadChannel(InputStreamSource(stream), StreamContext.DEFAULT)
    }
}
