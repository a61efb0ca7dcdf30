/*
 * Builds signed OkHttp requests for the ads and install endpoints and suspends until they
 * complete. sendSignedRequest is the shared path. It takes the user ID from the provider and has
 * the native bridge sign the user ID, timestamp and body. It then joins base URL and path,
 * attaches the identifying headers, and turns OkHttp's asynchronous call into a cancellable
 * suspending result. resolveAdsUrl and sendNotice take their base URL from the token's resolved
 * URLs, and sendNotice also encrypts the token into a conversion value using the same timestamp it
 * signs with.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.collection.ArrayMap
import com.garneno.sdk.GarneNoSdk
import com.garneno.sdk.GarneNoSdkConfig
import com.garneno.sdk.internal.nativebridge.GarneNoNativeBridge
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class NativeRequestSigner(
    val context: Context,
    val config: GarneNoSdkConfig,
    val apiToken: GarneNoTokenPayload,
    val accessTokenProvider: GarneNoSdk.UserIdProvider,
    val httpClient: OkHttpClient
) : RequestSigner {
    init {
        // The client with these timeouts is built but never used; requests go through httpClient.
        httpClient.newBuilder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Receives the user ID, the timestamp in seconds and the body, which is an empty string when
     * there is none, and returns a signature that is blank on failure.
     */
    val signFunction: (String, Long, String) -> String =
        GarneNoNativeBridge::signEventsRequest
    /**
     * Whole seconds: 12,345 ms becomes 12.
     */
    val timestampProvider: () -> Long = { System.currentTimeMillis() / 1000L }

    /**
     * The timestamp default is evaluated on each call; callers pass one explicitly when another
     * value must share it.
     */
    suspend fun sendSignedRequest(
        baseUrl: String,
        path: String,
        queryParams: Map<String, String?>,
        jsonBody: String?,
        timestamp: Long = timestampProvider()
    ): ResponseData {
        val userId = accessTokenProvider()
        val signature = signFunction(userId, timestamp, jsonBody.orEmpty())
        // The check runs before the URL or request is built, so a failed signature sends nothing.
        if (signature.isBlank()) {
            CoroutineError.fail("GarneNo native request signing failed.")
        }
        // Leaves exactly one slash between base and path: base ".../api" with path "/ads" and base
        // ".../api/" with path "ads" both give ".../api/ads". toHttpUrl throws
        // IllegalArgumentException on a malformed result.
        val requestUrl = buildString {
            append(baseUrl)
            if (!baseUrl.endsWith("/")) append("/")
            append(path.trimStart('/'))
        }.toHttpUrl().newBuilder().apply {
            // addQueryParameter encodes each name and value; a null value adds the name alone.
            queryParams.forEach { (name, value) ->
                addQueryParameter(name, value)
            }
        }.build()
        // The device model is URL-encoded so that non-ASCII characters, which OkHttp rejects in
        // header values, travel percent-encoded; a space becomes '+'.
        val request = Request.Builder()
            .url(requestUrl.toString())
            .header("API-VER", "0.0.1")
            .header("API-PACKAGE", context.packageName)
            .header("API-DEVICE-MODEL", URLEncoder.encode(Build.MODEL ?: "unknown", StandardCharsets.UTF_8.name()))
            .header("API-APP-VERSION", config.environment.appVersionName)
            .header("API-LANG", Locale.getDefault().language)
            .header("API-USER-ID", userId)
            .header("API-TIME", timestamp.toString())
            .header("API-PUB", apiToken.publicKey)
            .header("API-CHECK", signature)
            .apply {
                // A null body makes a GET; any non-null body, even an empty string, is sent as a
                // POST with UTF-8 JSON.
                if (jsonBody == null) {
                    get()
                } else {
                    post("$jsonBody".toRequestBody("application/json; charset=utf-8".toMediaType()))
                }
            }
            .build()
        // The flag is shared with ResponseCallback, which resumes the continuation; cancelling the
        // coroutine sets the flag and also cancels the OkHttp call.
        return suspendCancellableCoroutine { continuation ->
            val call = httpClient.newCall(request)
            val cancelled = AtomicBoolean(false)
            continuation.invokeOnCancellation {
                cancelled.set(true)
                call.cancel()
            }
            call.enqueue(ResponseCallback(cancelled, continuation))
        }
    }

    /**
     * Sends nothing and fails through CoroutineError (an IllegalStateException) when the token
     * has no ads base URL.
     */
    override suspend fun resolveAdsUrl(path: String, jsonBody: String): ResponseData? {
        val adsBaseUrl = apiToken.resolveUrls().adsBaseUrl
        return if (adsBaseUrl != null) {
            // Ads requests carry no query parameters and always POST the given body.
            sendSignedRequest(adsBaseUrl, path, emptyMap(), jsonBody)
        } else {
            CoroutineError.fail("GarneNo init token is missing api.adsBaseUrl.")
        }
    }

    override suspend fun sendNotice(
        source: String,
        token: String,
        event: ArrayMap<String, String?>
    ): ResponseData? {
        // One timestamp feeds the encryption, the signature and the API-TIME header, so all three
        // agree.
        val timestamp = timestampProvider()
        val userId = accessTokenProvider()
        val conversion = GarneNoNativeBridge.encryptRequestValue(
            token,
            userId,
            timestamp
        )
        // A blank result stops the call before any payload or request is built.
        if (conversion.isBlank()) {
            CoroutineError.fail("GarneNo native conversion encryption failed.")
        }
        val payload = buildJsonObject {
            put("source", source)
            put("conversion", conversion)
            putJsonObject("params") {
                // A null event value is written as JSON null.
                for ((key, value) in event) {
                    put(key, value)
                }
            }
        }

        // Install notices go to the path "install" under the mobile base URL, with no query
        // parameters.
        return sendSignedRequest(
            getMobileBaseUrl().orEmpty(),
            "install",
            emptyMap(),
            payload.toString(),
            timestamp
        )
    }

    /**
     * Fails through CoroutineError (an IllegalStateException) when the token has no mobile base
     * URL.
     */
    fun getMobileBaseUrl(): String? {
        val mobileBaseUrl = apiToken.resolveUrls().mobileBaseUrl
        return if (mobileBaseUrl != null) {
            mobileBaseUrl
        } else {
            CoroutineError.fail("GarneNo init token is missing api.mobileBaseUrl.")
        }
    }
}
