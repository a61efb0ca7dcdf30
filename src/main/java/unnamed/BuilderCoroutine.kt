/*
 * Creates a coroutine for block when constructed, with this object as both receiver and
 * completion, and starts it only when onStartInternal resumes it through its interceptor.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class BuilderCoroutine<T>(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) : Deferred2<T>(context, false) {
    private val coroutine = IntrinsicsHelper.createCoroutine(this, this, block)

    override fun onStartInternal() {
        try {
            IntrinsicsHelper.intercepted(coroutine).resumeCancellableWith(Unit)
        } catch (e: Throwable) {
            handleStartFailure(this, e)
        }
    }
}
