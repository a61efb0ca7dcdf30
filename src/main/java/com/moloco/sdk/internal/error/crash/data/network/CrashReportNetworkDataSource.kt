/*
 * Uploads one crash envelope by HTTP POST on the IO dispatcher and reduces the outcome to
 * UploadResult. send compresses the payload, logs its sizes and body, then posts it with the
 * envelope content type and an optional X-Sentry-Auth header. Any 2xx status maps to Success;
 * every other status or a non-cancellation exception maps to Failed.
 */
package com.moloco.sdk.internal.error.crash.data.network

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.core.requestTimeout
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream

/**
 * Network data source for the crash uploader.
 *
 * The outbound body is gzip compressed and sent with the `Content-Encoding: gzip`
 * header; if compression fails the uncompressed body is sent instead.
 *
 * [send] always returns an [UploadResult] and only throws on cancellation.
 */
internal class CrashReportNetworkDataSourceImpl(
    private val httpClient: HttpClient,
    private val authHeader: String?,
) {

    suspend fun send(
        url: String,
        payload: ByteArray,
    ): UploadResult = withContext(Dispatchers.IO) {
        try {
            // runCatching turns any gzip failure into null, and that null selects both the raw
            // body and the omission of the encoding header below.
            val gz = runCatching { gzip(payload) }.getOrNull()
            MolocoLogger.info(
                "CrashReportNetworkDataSource",
                "POST crash envelope → $url " +
                    "(${payload.size} bytes${if (gz != null) ", gzip ${gz.size} bytes" else ""}, " +
                    "auth=${authHeader != null})",
            )
            // Logs the full uncompressed payload decoded as UTF-8, not the gzip bytes actually
            // sent.
            MolocoLogger.debugBuildLog(
                "CrashReportNetworkDataSource",
                "Crash envelope body:\n" + String(payload, Charsets.UTF_8),
            )
            val response = httpClient.post {
                method = HttpMethod.Post
                url(url)
                setBody(gz ?: payload)
                // The header is added only with the compressed body, so a raw fallback body is
                // never labelled as gzip.
                if (gz != null) header("Content-Encoding", "gzip")
                contentType(ContentType.parse("application/x-sentry-envelope"))
                authHeader?.let { header("X-Sentry-Auth", it) }
                // The request times out after 10,000 ms, and the timeout surfaces as an exception
                // that maps to Failed.
                requestTimeout(10_000L)
            }
            MolocoLogger.info(
                "CrashReportNetworkDataSource",
                "Crash envelope response: ${response.status.value} from $url",
            )
            response.toUploadResult()
        } catch (ce: CancellationException) {
            // This catch must come before the Exception catch, because CancellationException is an
            // Exception and would otherwise turn coroutine cancellation into Failed.
            throw ce
        } catch (t: Exception) {
            MolocoLogger.error("CrashReportNetworkDataSource", "Crash report POST failed", t)
            UploadResult.Failed
        }
    }

    private fun gzip(bytes: ByteArray): ByteArray {
        val buffer = ByteArrayOutputStream()
        // use closes the stream, which writes the gzip trailer before the buffer is read.
        GZIPOutputStream(buffer).use { it.write(bytes) }
        return buffer.toByteArray()
    }

    /**
     * isSuccess covers 200–299, so 204 gives Success while 429 gives Failed.
     */
    private fun HttpResponse.toUploadResult(): UploadResult =
        if (status.isSuccess()) UploadResult.Success else UploadResult.Failed
}
