/*
 * Runs when a stream's work completes. A failure cause is queued as a FailureResult, and then the
 * resource is closed only if isInitialized reports that it exists.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CloseOnCompletion(@JvmField val continuation: StreamContinuation<Any?>) : Lambda<Unit>(1), (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        val continuation = this.continuation
        val resource = continuation.resource
        if (e != null) {
            continuation.results.offer(FailureResult(e))
        }
        if (resource.isInitialized()) {
            (resource.value as ClosableResource).close()
        }
    }
}
