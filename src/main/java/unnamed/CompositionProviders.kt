/*
 * Composes content with a locals map built by layering the provided values over the parent's map.
 * The merged map and the updated values are kept as two slots of a values group, so that later
 * passes can compare against them and skip the group when nothing changed. A changed map is
 * recorded in providerUpdates. The previous providersInvalid flag is saved on a stack and restored
 * after the content runs. composableLambda wraps a block in a LazyValue2 that uses the default
 * policy.
 */
package unnamed

/**
 * Provides [values] to [content] inside a provider group; when the group can be
 * skipped and the values are unchanged, the previous providers are reused.
 */
fun ProvideValues(
    values: Array<LocalValue<*>>,
    content: (ComposerScope, Int) -> Unit,
    composer: ComposerScope?,
    changed: Int,
) {
    val state = composer!!.startRestartGroup(-1390796515)
    val invalidStack = state.providersInvalidStack
    // A cached map set by an enclosing call is reused; otherwise the map is looked up from the
    // reader's parent group.
    var parentScope = state.providerCache
    if (parentScope == null) {
        parentScope = state.localsAt(state.reader.parent)
    }
    state.startGroup(201, GroupKeys.providerKey, 0, null)
    val valuesKey = GroupKeys.providerValuesKey
    val providers: LocalsMap
    val invalid: Boolean
    if (state.inserting) {
        // While inserting there are no stored values yet, so the update is computed against the
        // empty map.
        val updated = LocalValues.update(values, parentScope, PersistentLocalsMap.EMPTY)
        val builder = parentScope.builder()
        builder.putAll(updated)
        providers = builder.build()
        state.startGroup(204, valuesKey, 0, null)
        // Slot 0 holds the merged map and slot 1 the updated values; the reads in the else branch
        // depend on this order.
        state.advanceSlot()
        state.updateSlot(providers)
        state.advanceSlot()
        state.updateSlot(updated)
        state.endGroup(false)
        state.providersDirty = true
        invalid = false
    } else {
        val oldScope = state.reader.groupSlot(state.reader.currentGroup, 0) as LocalsMap
        val oldValues = state.reader.groupSlot(state.reader.currentGroup, 1) as LocalsMap
        val updated = LocalValues.update(values, parentScope, oldValues)
        // The group is skipped only when composition is skipping, is not reusing, and the values
        // are equal; the skipped group's node count is still added.
        if (state.isSkipping() && !state.reusing && oldValues == updated) {
            state.nodeCount += state.reader.skipGroup()
            providers = oldScope
            invalid = false
        } else {
            val builder = parentScope.builder()
            builder.putAll(updated)
            providers = builder.build()
            state.startGroup(204, valuesKey, 0, null)
            state.advanceSlot()
            state.updateSlot(providers)
            state.advanceSlot()
            state.updateSlot(updated)
            state.endGroup(false)
            // The result counts as invalid when reusing, or when the merged map differs from the
            // stored one.
            invalid = state.reusing || providers != oldScope
        }
    }
    if (invalid && !state.inserting) {
        var updates = state.providerUpdates
        if (updates == null) {
            updates = IntMapHolder(0)
            state.providerUpdates = updates
        }
        updates.map.put(state.reader.currentGroup, providers)
    }
    // Pushing the old flag lets nested providers restore it below.
    invalidStack.push(if (state.providersInvalid) 1 else 0)
    state.providersInvalid = invalid
    state.providerCache = providers
    state.startGroup(202, GroupKeys.localMapKey, 0, providers)
    // Shifts the caller's flags down three bits and keeps bits 1 to 3; for example, 0x70 shr 3 =
    // 14, and 14 and 0xe = 14.
    content(state, changed shr 3 and 0xe)
    state.endGroup(false)
    state.endGroup(false)
    state.providersInvalid = invalidStack.pop() != 0
    // Cleared here so the next call falls back to localsAt.
    state.providerCache = null
    val scope = state.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = { nextComposer: ComposerScope, _: Int ->
            ProvideValues(values.copyOf(), content, nextComposer, ChangedFlags.updateChangedFlags(changed or 1))
        }
    }
}

/**
 * Wraps content in a LazyValue2 built with the default policy.
 */
fun <T> composableLambda(content: () -> T): LazyValue2<T> = LazyValue2(
    Policies.defaultPolicy, content
)
