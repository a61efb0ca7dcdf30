/*
 * Holds a request's parts. attributeKeys is computed once at construction from the
 * RequestCapabilities entry in attributes, and is empty when that entry is absent. toString shows
 * only the url and method.
 */
package unnamed

class HttpRequestData(
    val url: RequestUrl,
    val method: RequestMethod,
    val clientConfig: RequestHeaders,
    val headers: ContentSource,
    val body: RequestBody,
    val attributes: Store
) {
    val attributeKeys: Set<RequestCapability<*>>

    init {
        val capabilities = attributes.find(RequestCapabilities.KEY)
        val keys: Set<RequestCapability<*>>? = if (capabilities != null) {
            capabilities.keys
        } else {
            null
        }
        attributeKeys = if (keys == null) emptySet() else keys
    }

    override fun toString(): String {
        return "HttpRequestData(url=" + this.url + ", method=" + this.method + ")"
    }
}
