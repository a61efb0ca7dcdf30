/*
 * Supplies the parsed install referrer; a null result means no ReferrerData.
 */
package unnamed

interface ReferrerProviderInterface {
    fun provide(): ReferrerData?
}
