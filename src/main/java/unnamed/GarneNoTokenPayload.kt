/*
 * Serializable configuration payload whose resolveUrls merges endpoint URLs from several layers
 * into one ApiEndpoints. Only publicKey lacks a default, so it is the only property that decoding
 * requires. The lookup order goes from explicit api fields, to an "api" object inside params, to
 * flat params entries, to the top-level URL properties. Each lookup yields null when nothing is
 * found, which lets the elvis chains fall through.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("com.garneno.sdk.GarneNoTokenPayload")
data class GarneNoTokenPayload(
    val schemaVersion: Int = 1,
    val publicKey: String,
    val params: Map<String, JsonElement> = emptyMap(),
    val api: ApiEndpoints = ApiEndpoints(),
    val apiBaseUrl: String? = null,
    val mobileBaseUrl: String? = null,
    val adsBaseUrl: String? = null,
    val appMetricaApiKey: String? = null,
    val kochavaAppGuid: String? = null,
    val singularSdkKey: String? = null,
    val singularSdkSecret: String? = null,
    val mmp: MmpConfig = MmpConfig(),
    val ads: AdsConfig2 = AdsConfig2(),
) {
    // Explicit api fields win, then the "api" object from params, then flat params, then the top-level fields.
    fun resolveUrls(): ApiEndpoints {
        // A missing or non-object "garnenoSdk" entry leaves sdk null, so the lookup moves on to
        // the top-level "api" entry.
        val sdk = getObjectOrNull("garnenoSdk", params)
        // An "api" object nested under "garnenoSdk" is used in preference to a top-level "api"
        // object in params.
        val nested = sdk?.let { getNestedObject("api", it) } ?: getObjectOrNull("api", params)
        // Two key names are tried for the business URL here, mirroring the flat params lookup
        // below.
        val fromParams = nested?.let {
            ApiEndpoints(
                businessBaseUrl = it.firstNonBlankPrimitiveOf("businessBaseUrl", "apiBusinessBaseUrl"),
                apiBaseUrl = it.firstNonBlankPrimitiveOf("apiBaseUrl"),
                mobileBaseUrl = it.firstNonBlankPrimitiveOf("mobileBaseUrl"),
                adsBaseUrl = it.firstNonBlankPrimitiveOf("adsBaseUrl"),
            )
        }
        // businessBaseUrl falls back to the apiBaseUrl chain once every business source is empty.
        // For example, when params only holds "apiBaseUrl" = X, both businessBaseUrl and
        // apiBaseUrl resolve to X.
        return ApiEndpoints(
            businessBaseUrl = api.businessBaseUrl
                ?: fromParams?.businessBaseUrl
                ?: params.firstNonBlankPrimitive("businessBaseUrl", "apiBusinessBaseUrl")
                ?: api.apiBaseUrl
                ?: fromParams?.apiBaseUrl
                ?: params.firstNonBlankPrimitive("apiBaseUrl")
                ?: apiBaseUrl,
            apiBaseUrl = api.apiBaseUrl
                ?: fromParams?.apiBaseUrl
                ?: params.firstNonBlankPrimitive("apiBaseUrl")
                ?: apiBaseUrl,
            mobileBaseUrl = api.mobileBaseUrl
                ?: fromParams?.mobileBaseUrl
                ?: params.firstNonBlankPrimitive("mobileBaseUrl")
                ?: mobileBaseUrl,
            adsBaseUrl = api.adsBaseUrl
                ?: fromParams?.adsBaseUrl
                ?: params.firstNonBlankPrimitive("adsBaseUrl")
                ?: adsBaseUrl,
        )
    }

    companion object
}
