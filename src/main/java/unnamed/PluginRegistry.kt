/*
 * Collects plugin factories and their configuration blocks by key, keeping one factory per key and
 * a chained configuration for it.
 */
package unnamed

class PluginRegistry<TConfig : PluginConfig> {
    val plugins = LinkedHashMap<Key<*>, TaggedDispatcher>()
    val configurators = LinkedHashMap<Key<*>, (Any?) -> Unit>()
    val installed = LinkedHashMap<Key<*>, Any>()
    val engineConfig: (TConfig) -> Unit = {}

    var allowFilters = true
    var strict = true

    init {
        PlatformDefaults.mode
    }

    fun <TBuilder : Any, TPlugin : Any> install(
        plugin: PluginFactory<TBuilder, TPlugin>,
        configure: (TBuilder) -> Unit
    ) {
        // Chains the new configuration block after any block registered earlier for the same key
        val previous = configurators[plugin.key]
        configurators[plugin.key] = { value ->
            previous?.invoke(value)
            @Suppress("UNCHECKED_CAST")
            configure(value as TBuilder)
        }

        // A later install for the same key only adds its block. The factory first given for that
        // key stays registered, and the blocks run in install order.
        if (plugin.key in plugins) return

        plugins[plugin.key] = TaggedDispatcher(plugin, 1)
    }
}
