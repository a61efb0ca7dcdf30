/*
 * Posts the token, locale and timezone as signed JSON to the fcm path, so the host reporter is
 * reached only after a 2xx reply.
 */
package com.garneno.sdk

import unnamed.AnalyticsLogger2
import unnamed.FcmTokenSnapshot
import unnamed.NativeRequestSigner

import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Sends the FCM token to the backend, then hands the snapshot to the host's reporter callback. */
internal suspend fun fcmTokenSender(
    signer: NativeRequestSigner,
    analytics: AnalyticsLogger2,
    config: GarneNoSdkConfig,
    snapshot: FcmTokenSnapshot,
) {
    val body =
        buildJsonObject {
            put("token", snapshot.token)
            put("locale", snapshot.locale)
            put("timezone", snapshot.timezone)
        }
    val response =
        signer.sendSignedRequest(
            baseUrl = signer.getMobileBaseUrl().orEmpty(),
            path = "fcm",
            queryParams = emptyMap(),
            jsonBody = body.toString(),
        )
    // A status such as 503 logs reason "http_503" with the code and then throws
    // IllegalStateException "fcm_token_send_http_503". That skips the reporter and surfaces the
    // failure to the caller.
    if (response.statusCode !in 200..299) {
        val short = "http_${response.statusCode}"
        analytics.logEvent("garneno_fcm_token_send_error", mapOf("reason" to short, "http_code" to response.statusCode))
        error("fcm_token_send_http_${response.statusCode}")
    }
    try {
        config.callbacks.fcmTokenReporter(snapshot)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (error: Exception) {
        analytics.logEvent(
            "garneno_fcm_token_callback_error",
            Collections.singletonMap("reason", error.message ?: "unknown"),
        )
    }
}
