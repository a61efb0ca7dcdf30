/*
 * Serves timings, version, status and coroutine context from the wrapped response, while the call,
 * the holder and the body come from the other constructor arguments.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Response that takes its content from [ResponseData] and delegates the rest to the wrapped
 * [HttpResponse].
 */
class ForwardingCoroutineScope(
    private val call: HttpClientCall,
    private val scope: HttpResponse,
    private val context: ResponseData,
    private val dispatcher: ConstantsHolder3
) : HttpResponse() {
    override val coroutineContext: CoroutineContext = scope.coroutineContext
    override fun endTime(): Timestamp = scope.endTime()
    override fun version(): ProtocolVersion = scope.version()
    override fun startTime(): Timestamp = scope.startTime()
    override fun status(): StatusCode = scope.status()
    override fun clientCall(): ClientCall = call
    override fun constantsHolder(): ConstantsHolder3 = dispatcher
    override fun content(): ByteReadChannel {
        // The body must be a ByteReadChannel; any other type makes this cast throw
        // ClassCastException.
        val content = context.body as ByteReadChannel
        return content
    }
}
