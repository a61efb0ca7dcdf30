/*
 * Callbacks for purchase state changes and for querying individual flag bits.
 */
package unnamed

interface PurchaseFlagListener {
    fun onFlagChanged(isPurchased: Boolean)

    fun isFlagEnabled(flagBit: Int): Boolean
}
