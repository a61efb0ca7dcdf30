/*
 * Supplies install-referrer data from a JSON string map kept in private shared preferences. The
 * map is read once at construction into a state flow and tagged with two flags: whether it holds
 * both sourceId and clickId, and whether its source or medium marks it organic. provide() returns
 * the current state value. fetchReferrerResult skips the lookup on alt-store builds and turns a
 * missing result into an empty, non-cacheable one.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garneno.sdk.GarneNoSdkConfig
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

class ReferrerProvider(
    val context: Context,
    val sdkConfig: GarneNoSdkConfig,
    val repository: AnalyticsLogger2,
    val listener: AttributionListener
) : ReferrerProviderInterface {

    val preferences: SharedPreferences =
        context.getSharedPreferences("garneno_sdk_attribution", Context.MODE_PRIVATE)

    val referrerParser: Json = Json { ignoreUnknownKeys = true }

    /**
     * The state is null when nothing is stored, the stored JSON fails to parse or the map is
     * empty. loadReferrerMap runs during construction, so preferences and referrerParser must stay
     * declared above this property.
     */
    val referrerState: MutableStateFlow<ReferrerData?> = MutableStateFlow(
        loadReferrerMap()
            ?.takeUnless { map -> map.isEmpty() }
            ?.let { map ->
                ReferrerData(
                    map = map,
                    containsTrackerParams = map.containsKey("sourceId") && map.containsKey("clickId"),
                    isOrganic = isOrganicSource(map)
                )
            }
    )

    override fun provide(): ReferrerData? = referrerState.value

    fun loadReferrerMap(): Map<String, String>? {
        val encoded = preferences.getString("referrer_map", null) ?: return null
        // Any decoding failure, including JSON that is not an object, yields null rather than an
        // exception.
        return runCatching {
            jsonToStringMap(
                referrerParser.decodeFromString(JsonElement.serializer(), encoded).jsonObject
            )
        }.getOrNull()
    }

    suspend fun fetchReferrerResult(): ReferrerFetchResult {
        val reporterResult = if (sdkConfig.environment.isAltStoreBuild()) {
            null
        } else {
            retryReferrerTimeout()
        }

        // A null result becomes an empty raw string marked as not cacheable.
        return reporterResult ?: ReferrerFetchResult("", cacheable = false)
    }

    data class ReferrerFetchResult(
        val raw: String,
        val cacheable: Boolean
    )

    companion object {
        fun isOrganicSource(map: Map<String, String>): Boolean {
            // Any of these parameters carrying an organic value marks the install as organic.
            return listOf(
                "utm_source",
                "source",
                "utm_medium",
                "medium"
            ).any { key ->
                when (map[key]?.lowercase()) {
                    "organic", "google-search", "google-play" -> true
                    else -> false
                }
            }
        }

        fun decodeUrl(value: String): String {
            // A malformed percent escape makes decode throw, so in that case the input is returned
            // unchanged.
            return runCatching {
                URLDecoder.decode(value, StandardCharsets.UTF_8.name())
            }.getOrDefault(value)
        }

        fun jsonToStringMap(jsonObject: JsonObject): Map<String, String> {
            // Non-primitive values and JSON null become empty strings; for example {"a":1,"b":[2]}
            // gives a="1" and b="".
            return jsonObject.mapValues { (_, value) ->
                (value as? JsonPrimitive)?.contentOrNull.orEmpty()
            }
        }
    }
}
