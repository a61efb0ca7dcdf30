/*
 * Pairs entries with a config; isItemEnabled returns false when no item has the given id.
 */
package unnamed

class FeatureToggleState(val entries: LinkedHashMap<*, *>, val config: TouchEventBatch) {
    var isDirty = false

    fun isItemEnabled(bundleId: Long) = config.items.firstOrNull { it.id == bundleId }?.enabled ?: false
}
