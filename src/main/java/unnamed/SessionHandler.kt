/*
 * Abstract base whose subclasses must supply the attach, detach, invalidate, remove,
 * handle-applying and state-query members. The on-prefixed hooks default to doing nothing,
 * capabilities default to SessionDefaults, and lookupHandle finds nothing unless overridden.
 */
package unnamed

abstract class SessionHandler {

	open fun getCapabilities(): Capabilities = SessionDefaults.capabilities

	open fun onBind(m: ComposerImpl) {}

	open fun onStart() {}

	open fun onKeysChanged(keys: Set<Any>) {}

	open fun onDetach() {}

	abstract fun attach(m: CompositionContext, content: ComposableLambda)

	abstract val policy: SessionPolicy

	abstract val isReady: Boolean

	abstract fun isEnabled(): Boolean

	abstract fun isOpen(): Boolean

	abstract val pause: Int

	abstract fun detach(m: CompositionContext)

	open fun onAttach(m: ComposerImpl) {}

	abstract fun apply(id: HandleId, handle: Handle)
	abstract fun setFixedScoringEnabled(newValue: HandleId)
	open fun lookupHandle(id: HandleId): Handle? = null
	abstract fun invalidate(m: CompositionContext)
	abstract fun remove(m: CompositionContext)
}
