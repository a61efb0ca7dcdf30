/*
 * Copies a request builder's method, built URL, attributes and header values into a fixed request
 * whose coroutine context throws IllegalStateException whenever it is read.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class HttpCallRequest(builder: HttpRequestBuilder) : HttpClientRequest {
    override val method: HttpMethod = builder.method
    override val url: HttpUrl = builder.url.build()
    override val coroutineContext: CoroutineContext
        get() = throw IllegalStateException("Call is not initialized")

    override val attributes: InstanceRegistry = builder.attributes
    override fun body(): ConstantsHolder3 = requestBody

    /**
     * body() returns this header-backed value, built from the builder's header values when the
     * request is created.
     */
    private val requestBody = RequestHeaders(builder.headers.values)
}
