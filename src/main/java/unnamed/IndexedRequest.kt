package unnamed

import io.ktor.client.request.HttpRequestBuilder

/**
 * A request paired with an index.
 *
 * @property request the request.
 * @property index the index of the request.
 */
public class IndexedRequest(public val request: HttpRequestBuilder, public val index: Int)
