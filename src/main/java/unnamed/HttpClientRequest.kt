package unnamed

import io.ktor.client.request.HttpRequest
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.util.Attributes

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Base interface for client requests.
 * @see [HttpRequest]
 */
interface HttpClientRequest : HttpRequest, CoroutineScope {

    /**
     * Additional custom attributes of the request.
     */
    override val attributes: Attributes

    /**
     * Each request is a coroutine scope, so work launched on it runs in this context.
     */
    override val coroutineContext: CoroutineContext

    override val method: HttpMethod

    override val url: Url
}
