package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuração de endpoints da API
 *
 * As chaves do JSON correspondem exatamente aos nomes dos campos:
 * - businessBaseUrl
 * - apiBaseUrl
 * - mobileBaseUrl
 * - adsBaseUrl
 */
@Serializable
@SerialName("com.garneno.sdk.GarneNoApiEndpoints")
data class ApiEndpoints(
    val businessBaseUrl: String? = null,
    val apiBaseUrl: String? = null,
    val mobileBaseUrl: String? = null,
    val adsBaseUrl: String? = null,
) {
    /**
     * Prints every endpoint, nulls included, under the serial name rather than the Kotlin class
     * name.
     */
    override fun toString(): String =
        "GarneNoApiEndpoints(businessBaseUrl=$businessBaseUrl, apiBaseUrl=$apiBaseUrl, mobileBaseUrl=$mobileBaseUrl, adsBaseUrl=$adsBaseUrl)"
}
