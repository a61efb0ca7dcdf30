/*
 * Wraps a received response so that reading its body reports progress to the download listener
 * stored in the request attributes.
 */
package unnamed

import io.ktor.client.call.wrapWithContent
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentLength
import io.ktor.utils.io.InternalAPI

@OptIn(InternalAPI::class)
internal class BodyProgressDownloadInterceptor(
    private val response: HttpResponse
) {
    fun wrap(): HttpResponse? {
        // With no listener attached, the function returns null and no wrapping happens.
        val listener =
            response.call.request.attributes.getOrNull(DownloadProgressListenerAttributeKey)
                ?: return null

        val progressChannel = response.rawContent.observable(
            response.coroutineContext,
            response.contentLength(),
            listener
        )

        return response.call.wrapWithContent(progressChannel).response
    }
}
