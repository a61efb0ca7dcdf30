/*
 * Calls the check-health endpoint through the request signer and maps the reply to a HealthResult,
 * logging one analytics event for each outcome. checkHealth sends the request and lets
 * parseResponse turn the body into a JsonObject. It then chooses UpdateRequired, Ok or Error. Any
 * thrown failure other than cancellation becomes an Error carrying the exception message.
 */
package unnamed

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.cancellation.CancellationException

class HealthChecker(
    val functions: NativeRequestSigner,
    val analytics: AnalyticsLogger2
) : HealthCheckable {

    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
    }

    override suspend fun checkHealth(): HealthResult {
        analytics.logEvent("garneno_health_check_start", emptyMap())
        return runCatching {
            val raw = functions.sendSignedRequest(functions.getMobileBaseUrl().orEmpty(), "check-health", emptyMap(), null)
            val code = raw.statusCode
            val body = parseResponse(raw.body)

            val upgradeRequired = body["upgradeRequired"]?.jsonPrimitive?.booleanOrNull ?: false
            val newAppUrl = body["newAppUrl"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }

            when {
                // This case is checked before the 2xx case, so a 200 reply with upgradeRequired
                // true still yields UpdateRequired; newAppUrl is null when it is missing or blank.
                code == 426 || upgradeRequired -> {
                    analytics.logEvent("garneno_health_check_update_required", emptyMap())
                    HealthResult.UpdateRequired(newAppUrl)
                }
                code in 200..299 -> {
                    analytics.logEvent("garneno_health_check_success", emptyMap())
                    HealthResult.Ok
                }
                else -> {
                    analytics.logEvent("garneno_health_check_unknown_status", mapOf("http_code" to code))
                    // For example, a 503 reply yields reason "http_503".
                    HealthResult.Error(httpCode = code, reason = "http_$code")
                }
            }
        }.getOrElse { e ->
            if (e is CancellationException) throw e
            // Cancellation was rethrown just above; every other failure, such as a failed request,
            // is logged and returned as Error.
            analytics.logEvent("garneno_health_check_fail", mapOf("reason" to (e.message ?: "unknown")))
            HealthResult.Error(reason = e.message ?: "unknown")
        }
    }


    fun parseResponse(body: String): JsonObject {
        if (body.isBlank()) return JsonObject(emptyMap())

        // Malformed JSON or a root that is not an object gives an empty object, so checkHealth
        // decides by status code alone.
        val parsed = runCatching { json.decodeFromString<JsonElement>(body).jsonObject }
            .getOrElse { return JsonObject(emptyMap()) }

        // Entries of a nested "errors" object are lifted to the top level
        val nestedErrors = parsed["errors"] as? JsonObject
        // On a key clash the nested value wins, since it is added last.
        return if (nestedErrors != null) JsonObject(parsed + nestedErrors) else parsed
    }
}
