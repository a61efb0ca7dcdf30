/*
 * Creates an item whose configuration starts with the given merge flag and with clearing off, then
 * lets the block adjust it. Equality and hash combine itemId with the configuration, so two items
 * with one id but different configurations are not equal.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class IdentifiedItem(
    block: (ItemConfiguration) -> Unit,
    val itemId: Int,
    merging: Boolean
) : IdentifiedNode {
    /**
     * These defaults are set before init runs the block, so the block can override both
     * mergeDescendants and clearing.
     */
    val config = ItemConfiguration().apply {
        this.mergeDescendants = merging
        this.clearing = false
    }

    init {
        block(config)
    }

    override val id: Int get() = itemId

    override fun getState(): ItemConfiguration = config

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentifiedItem) return false
        if (itemId != other.itemId) return false
        return config == other.config
    }

    override fun hashCode(): Int = config.hashCode() * 31 + itemId.hashCode()

    companion object {
        @JvmField
        val idCounter = AtomicInteger(0)
    }
}
