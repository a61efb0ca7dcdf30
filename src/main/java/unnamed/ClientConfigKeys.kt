/*
 * Holds two shared keys: a context key named call-context and a typed key for the plugin registry.
 */
package unnamed

import kotlin.reflect.typeOf

public object ClientConfigKeys {
    public val CALL_CONTEXT_KEY: ContextKey = ContextKey("call-context")

    public val CLIENT_CONFIG_KEY: Key<PluginRegistry<*>> = Key(
        "client-config",
        TypeInfo(
            type = PluginRegistry::class,
            kotlinType = try {
                // If typeOf throws, the catch leaves kotlinType null, so the key still builds with
                // only the class.
                typeOf<PluginRegistry<*>>()
            } catch (e: Throwable) {
                null
            },
        ),
    )
}
