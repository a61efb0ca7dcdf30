/*
 * Reports the install to the listener once a referrer with both ids is known. A 2xx reply sets the
 * install_sent preference, which makes later calls return true without sending. Every attempt that
 * reaches the send is logged to the repository.
 */
package unnamed

/**
 * Sends the install referrer once.
 * Returns true when it was already sent or the server accepted it.
 */
suspend fun sendInstallIfNeeded(provider: ReferrerProvider, carrier: GarneNoCarrierSnapshot?): Boolean {
    if (provider.preferences.getBoolean("install_sent", false)) return true

    // No referrer state, or a missing or blank clickId or sourceId, returns false before anything
    // is logged or sent.
    val installState = provider.referrerState.value ?: return false
    val referrer = installState.map
    val clickId = referrer["clickId"]?.takeIf { it.isNotBlank() } ?: return false
    val pid = referrer["sourceId"]?.takeIf { it.isNotBlank() } ?: return false

    // Breadcrumb before the referrer is sent.
    provider.repository.logEvent("install_ref_on_send", emptyMap())

    // The two ids go as separate arguments, so they are left out of params. Later puts replace
    // referrer keys of the same name, such as a referrer app_version.
    val params = buildMap<String, String> {
        for ((k, v) in referrer) {
            if (k != "clickId" && k != "sourceId") put(k, v)
        }
        carrier?.let {
            put("mcc", it.mcc)
            put("country2iso", it.countryIso)
        }
        put("attribution_status", "pending")
        put("app_version", provider.sdkConfig.environment.appVersionName)
        put("package_name", provider.context.packageName)
    }

    val result = runCatching {
        provider.listener.recordInstall(pid, clickId, params)
    }.onFailure { e ->
        provider.repository.logEvent("install_ref_send_fail", mapOf("reason" to (e.message ?: "unknown")))
        provider.repository.recordException(e, mapOf("stage" to "install_ref_send"))
    }.getOrNull() ?: return false

    // Only a 2xx reply sets the flag; any other status returns false and leaves it unset.
    return if (result.statusCode in 200..299) {
        provider.preferences.edit().putBoolean("install_sent", true).apply()
        provider.repository.logEvent("install_ref_send_success", emptyMap())
        provider.repository.logEvent("acme_install_sent_success", emptyMap())
        true
    } else {
        provider.repository.logEvent("install_ref_send_fail", mapOf("reason" to "http_${result.statusCode}"))
        provider.repository.logEvent("acme_install_sent_fail", mapOf("code" to result.statusCode))
        false
    }
}
