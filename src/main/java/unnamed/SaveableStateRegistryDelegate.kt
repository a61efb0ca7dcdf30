/*
 * Forwards provider registration, savability checks and restored-value lookups unchanged to the
 * wrapped DefaultSaveableStateRegistry, and exposes it and the scope as properties.
 */
package unnamed

public class SaveableStateRegistryDelegate(
  val registry: DefaultSaveableStateRegistry,
  val scope: ConditionalInvoke,
) : SaveableStateRegistry {
    override fun registerProvider(key: String, valueProvider: () -> Any?): SaveableStateRegistry.Entry  {
        return registry.registerProvider(key, valueProvider)
    }

    override fun canBeSaved(value: Any): Boolean  {
        return registry.canBeSaved(value)
    }

    override fun consumeRestored(key: String): Any?  {
        return registry.consumeRestored(key)
    }

}
