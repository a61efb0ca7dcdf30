/*
 * A fun interface whose one method yields an AttributionSnapshot or null.
 */
package unnamed

fun interface ProviderSource {
    fun provide(): AttributionSnapshot?
}
