package unnamed

import io.ktor.client.content.ProgressListener
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.util.AttributeKey

/**
 * Key for [ProgressListener] for upload events.
 */
internal val UploadProgressListenerAttributeKey: AttributeKey<ProgressListener> =
    AttributeKey("UploadProgressListenerAttributeKey")

/**
 * Key for [ProgressListener] for download events.
 */
internal val DownloadProgressListenerAttributeKey: AttributeKey<ProgressListener> =
    AttributeKey("DownloadProgressListenerAttributeKey")

/**
 * Support upload and download progress
 */
public val BodyProgress: ClientPlugin<Unit> = createClientPlugin("BodyProgress") {

    // Bodies are wrapped only after rendering, so progress counts the bytes actually sent.
    on(AfterRenderHook) { request, content ->
        BodyProgressUploadWrapper(request, content).wrap()
    }

    // Each wrapper returns null when no listener is attached to the request.
    on(AfterReceiveHook) { response ->
        BodyProgressDownloadInterceptor(response).wrap()
    }
}
