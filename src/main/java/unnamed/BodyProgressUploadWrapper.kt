/*
 * Wraps an outgoing request body in ObservableContent so that sending it reports upload progress
 * to the listener stored in the request attributes.
 */
package unnamed

import io.ktor.client.content.ObservableContent
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent

internal class BodyProgressUploadWrapper(
    private val request: HttpRequestBuilder,
    private val content: OutgoingContent
) {
    fun wrap(): OutgoingContent? {
        // Returns null when the request carries no upload listener.
        val listener =
            request.attributes.getOrNull(UploadProgressListenerAttributeKey)
                ?: return null

        return ObservableContent(
            content,
            request.executionContext,
            listener
        )
    }
}
