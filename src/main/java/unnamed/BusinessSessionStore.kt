/*
 * Sets HTTP client options in the constructor. It turns off redirect following and
 * connection-failure retries, and sets a 60-second connect timeout and a 120-second read timeout.
 * It then makes a second client from that result and sets its read timeout to zero seconds.
 */
package unnamed

import android.content.Context
import android.util.AtomicFile
import com.garneno.sdk.GarneNoSdkConfig
import com.garneno.sdk.GarneNoSdk.ReceiverInvoker
import com.garneno.sdk.internal.nativebridge.GarneNoNativeBridge
import java.io.File
import java.util.concurrent.TimeUnit

class BusinessSessionStore(
    val context: Context,
    config: GarneNoSdkConfig,
    stsPayload: GarneNoTokenPayload,
    invoker: ReceiverInvoker,
    httpClient: HttpClient
) {
    init {
        AtomicFile(File(context.noBackupFilesDir, "garneno-business-session"))
        context.packageName
        GarneNoNativeBridge::signRawRequest
        val clientBuilder = httpClient.newBuilder()
        // Both redirect flags are cleared, so neither plain nor cross-protocol redirects are
        // followed by this builder's client.
        clientBuilder.followRedirects = false
        clientBuilder.followSslRedirects = false
        clientBuilder.retryOnConnectionFailure = false
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(60L, unit)
        // The read timeout goes through Durations.checkDuration. The connect timeout is passed as
        // a value and unit.
        clientBuilder.readTimeoutMillis = Durations.checkDuration(120L, unit)
        // second client without a read timeout
        val streamingBuilder = HttpClient(clientBuilder).newBuilder()
        streamingBuilder.readTimeoutMillis = Durations.checkDuration(0L, unit)
        HttpClient(streamingBuilder)
    }
}
