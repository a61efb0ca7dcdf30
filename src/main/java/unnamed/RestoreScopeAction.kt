/*
 * Runs a content block with the composer switched to a saved scope and replacement providers.
 * Pending indices and invalidations are cleared and the tracker is disabled. Every field it
 * changes is captured first and restored in finally blocks, in reverse order, so the composer
 * returns to its prior state even when the content throws.
 */
package unnamed

class RestoreScopeAction(
    val owner: ComposerImpl,
    val savedState: CompositionScope,
    val replacement: ProviderMap,
    val block: ContentReference
) : () -> Unit {
    override fun invoke() {
        val tracker = owner.slotTracker
        val previousOwner = tracker.currentScope
        tracker.currentScope = savedState
        val previousProviders = owner.currentProviders
        val previousIndices = owner.pendingIndices
        val previousInvalidations = owner.pendingInvalidations
        owner.pendingIndices = null
        owner.pendingInvalidations = null
        try {
            owner.currentProviders = replacement
            val previousEnabled = tracker.enabled
            try {
                tracker.enabled = false
                ComposerImpl.invokeContent(owner, null, block.content, block.parameter)
            } finally {
                tracker.enabled = previousEnabled
            }
        } finally {
            owner.currentProviders = previousProviders
            owner.pendingIndices = previousIndices
            owner.pendingInvalidations = previousInvalidations
            tracker.currentScope = previousOwner
        }
    }
}
