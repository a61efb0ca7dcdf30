/*
 * Uploads locally stored crash reports one at a time. sendAllPending takes the reports the
 * repository returns for the current time and passes each to sendReport, which runs attemptSend
 * and hands the outcome plus the app version to the result callback. attemptSend deletes reports
 * that are unusable, expired or out of attempts, and defers those not yet due or blocked by a lack
 * of connectivity. It can also tag the JSON payload with an app-version mismatch, wraps it in a
 * three-part envelope, and maps the uploader's result to a deletion, a stored not-before time or a
 * counted attempt.
 */
package com.moloco.sdk.internal.error.crash.delivery

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.data.network.CrashReportUploader
import com.moloco.sdk.internal.error.crash.data.network.UploadResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * The provider lambdas are called again on every attempt, so tunables, connectivity and the
 * current version are read fresh for each report.
 */
class PendingCrashSender(
    private val localStore: CrashReportRepository,
    private val networkClient: CrashReportUploader,
    private val appVersionProvider: () -> String,
    private val connectivityProvider: () -> Boolean,
    private val retryPolicyProvider: () -> CrashReportingTunables,
    private val resultCallback: (DeliveryResult, String) -> Unit
) : CrashReportDelivery {

    private val nowMsProvider: () -> Long = { System.currentTimeMillis() }

    override suspend fun sendAllPending(appVersion: String): List<DeliveryResult> {
        val pending = localStore.pendingReports(nowMsProvider())
        val outcomes = ArrayList<DeliveryResult>()
        pending.forEachIndexed { index, report ->
            val outcome = sendReport(report.id, appVersion)
            outcomes.add(outcome)
            // Any RetryAfter with a time stops the loop, including one for a report that is not
            // yet due. RetryAfter(null), from being offline or from a network failure, lets the
            // remaining reports still be tried.
            if (outcome is DeliveryResult.RetryAfter && outcome.retryAfterMillis != null) {
                MolocoLogger.info(
                    "SendPendingCrashReports",
                    "sendAllPending stopped early — rate limited (notBeforeMs=${outcome.retryAfterMillis})"
                )
                return outcomes
            }
            // The pause is only between reports: three reports get two 100 ms waits.
            if (index < pending.lastIndex) {
                // Space out consecutive uploads.
                delay(100L)
            }
        }
        return outcomes
    }

    override suspend fun sendReport(reportId: Long, appVersion: String): DeliveryResult {
        // The callback fires for every outcome, including Failed("missing").
        val outcome = attemptSend(reportId).also { resultCallback(it, appVersion) }
        return outcome
    }

    private suspend fun attemptSend(reportId: Long): DeliveryResult {
        val nowMs = nowMsProvider()
        val send = localStore.getReport(reportId) ?: return DeliveryResult.Failed("missing")

        val policy = retryPolicyProvider()

        // The checks run in order and the first match wins. Each drop deletes the report
        // permanently.
        val dropReason =
            when {
                send.url.isBlank() -> "bad_url"
                send.attempts >= policy.maxDeliveryAttempts -> "max_attempts"
                // For example, with reportTtlMs 86,400,000 and nowMs 100,000,000, a report created
                // before 13,600,000 is expired.
                send.createdAtMs < nowMs - policy.reportTtlMs -> "expired"
                else -> null
            }
        if (dropReason != null) {
            localStore.deleteReport(send.id)
            return DeliveryResult.Failed(dropReason)
        }
        if (send.notBeforeMs > nowMs) {
            return DeliveryResult.RetryAfter(send.notBeforeMs)
        }
        // If the connectivity check throws, the device is treated as online. An offline skip never
        // calls markAttempted, so it does not count toward maxDeliveryAttempts.
        if (runCatching { connectivityProvider() }.getOrElse { true } == false) {
            MolocoLogger.info("SendPendingCrashReports", "Offline — deferring crash report delivery (no attempt consumed)")
            return DeliveryResult.RetryAfter(null)
        }

        // UTC timestamp with milliseconds; Date(0) formats as 1970-01-01T00:00:00.000Z.
        val sentAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(nowMs))

        // A report recorded under a different app version than the current one is tagged
        // with the version it was recorded on.
        val appV = appVersionProvider()
        // An empty current version disables the patch entirely.
        val fromOlderAppVersion = appV.isNotEmpty() && appV != send.appVersion
        val payload = if (fromOlderAppVersion) {
            // Any decode failure, such as a payload that is not a JSON object, falls back to
            // sending the stored payload unchanged.
            try {
                val root = LinkedHashMap<String, JsonElement>(
                    Json.decodeFromString(JsonElement.serializer(), send.payload).jsonObject
                )
                val tags = LinkedHashMap<String, JsonElement>(
                    root["tags"]?.jsonObject ?: JsonObject(mapOf())
                )
                tags["appVersionMismatch"] = JsonPrimitive("true")
                root["tags"] = JsonObject(tags)
                val extra = LinkedHashMap<String, JsonElement>(
                    root["extra"]?.jsonObject ?: JsonObject(mapOf())
                )
                extra["crashFromOlderAppVersion"] = JsonPrimitive(send.appVersion)
                root["extra"] = JsonObject(extra)
                JsonObject(root).toString()
            } catch (e: Exception) {
                MolocoLogger.error(
                    "SendPendingCrashReports",
                    "appVersionMismatch patch failed, sending unpatched report",
                    e
                )
                send.payload
            }
        } else {
            send.payload
        }

        // The envelope's length is the payload's byte count, not its character count. For example,
        // "é" contributes 2 bytes.
        val payloadBytes = payload.toByteArray()
        // Envelope layout: header line, item header line, item payload.
        val body =
            (
                buildJsonObject {
                    put("event_id", send.eventId)
                    put("sent_at", sentAt)
                }.toString() +
                    "\n" +
                    buildJsonObject {
                        put("type", "event")
                        put("length", payloadBytes.size)
                    }.toString() +
                    "\n"
                ).toByteArray() + payloadBytes

        return when (val result = networkClient.upload(send.url, body)) {
            is UploadResult.Success -> {
                localStore.deleteReport(send.id)
                DeliveryResult.Sent
            }

            is UploadResult.RetryAfter -> {
                // If the server does not provide the retryAfterMs value, we retry after 1 minute
                val notBeforeMs = nowMs + (result.retryAfterMillis ?: 60 * 1000L)
                localStore.updateNotBefore(send.id, notBeforeMs)
                DeliveryResult.RetryAfter(notBeforeMs)
            }

            is UploadResult.Rejected -> {
                // A rejected report is removed without retry.
                localStore.deleteReport(send.id)
                DeliveryResult.Failed("api_error")
            }

            is UploadResult.Failed -> {
                // Only a failed upload counts an attempt. Once attempts reach maxDeliveryAttempts,
                // the next call drops the report as max_attempts.
                localStore.markAttempted(send.id)
                DeliveryResult.RetryAfter(null)
            }
        }
    }
}
