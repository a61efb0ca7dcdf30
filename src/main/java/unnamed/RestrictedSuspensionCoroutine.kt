/*
 * Base class for coroutines pinned to context k22.b. The constructor rejects any completion whose
 * context is a different object.
 */
package unnamed

abstract class RestrictedSuspensionCoroutine(completion: p11<Any?>?) : p30(completion) {
    init {
        require(completion == null || completion.context === k22.b) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: o21
        get() = k22.b
}
