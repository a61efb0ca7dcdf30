package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Asks the install referrer client, giving up after its timeout. */
internal suspend fun ReferrerProvider.retryReferrerTimeout(): ReferrerProvider.ReferrerFetchResult =
    ReferrerTimeoutFetch(this)()

/**
 * The install attribution: the referrer kept from an earlier run, else the one the install
 * referrer client gives now (kept when the client says it may be). Null when there is none.
 */
internal suspend fun refreshAttributionCoroutine(provider: ReferrerProvider): AttributionSnapshot? {
    val cached = provider.referrerState.value
    if (cached != null) return cached.toAttributionSnapshot()
    val events = provider.repository
    events.logEvent("install_ref_flow_started", emptyMap())
    val result = provider.fetchReferrerResult()
    events.logEvent("install_ref_parsed_raw", mapOf("install_referrer_raw" to result.raw))
    val map =
        result.raw
            .split('&')
            .mapNotNull { part ->
                val key = ReferrerProvider.decodeUrl(part.substringBefore('=')).trim()
                if (key.isEmpty()) null else key to ReferrerProvider.decodeUrl(part.substringAfter('=', ""))
            }.toMap()
    if (map.isEmpty()) {
        events.logEvent("install_ref_empty", emptyMap())
        return null
    }
    events.logEvent("install_ref_is_not_empty", emptyMap())
    events.logEvent("install_ref_parsed_map", map)
    events.logEvent(if (map["clickId"].isNullOrBlank()) "install_ref_click_empty" else "install_ref_click_exists", emptyMap())
    val data =
        ReferrerData(
            map = map,
            containsTrackerParams = map.containsKey("sourceId") && map.containsKey("clickId"),
            isOrganic = ReferrerProvider.isOrganicSource(map),
        )
    if (result.cacheable) {
        val json = JsonObject(map.mapValues { JsonPrimitive(it.value) }).toString()
        provider.preferences.edit().putString("referrer_map", json).apply()
    }
    provider.referrerState.value = data
    return data.toAttributionSnapshot()
}

/** A referrer carrying both tracker ids came from a web referral link. */
private fun ReferrerData.toAttributionSnapshot(): AttributionSnapshot =
    AttributionSnapshot(
        referrer = map,
        hasWebReferralTrigger = containsTrackerParams,
        hasOrganicOrGoogleReferral = isOrganic,
    )
