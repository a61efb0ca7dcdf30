/*
 * When invoked, adds the callback to the dispatcher under the lifecycle owner and returns a
 * CallbackRemover wrapping that same callback as the effect result.
 */
package unnamed

internal class AddItemLambda(
    private val registry: OnBackPressedDispatcher,
    private val key: LifecycleOwner,
    private val entry: OnBackPressedCallback,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        registry.addCallback(key, entry)
        return CallbackRemover(entry)
    }
}
