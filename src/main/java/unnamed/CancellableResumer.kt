/*
 * Cancellation handler that cancels the held continuation when it runs, unless a reusable
 * continuation's delegate postpones the cancellation.
 */
package unnamed

class CancellableResumer(
    val continuation: CancellableContinuation<*>
) : CompletionNode() {

    override fun handlesCancelling(): Boolean {
        return true
    }

    override fun onCancel(cause: Throwable?) {
        val c = continuation
        val childCause = c.cancellationCause(parentJob())
        // a reusable continuation may hand the cancellation over to its delegate
        val postponed = if (!c.isReusable()) {
            false
        } else {
            (c.delegate as PostponingContinuation).postponeCancellation(childCause)
        }
        // Only an unpostponed cancellation reaches the continuation, and only a non-reusable one
        // is then detached from its parent.
        if (!postponed) {
            c.cancel(childCause)
            if (!c.isReusable()) {
                c.detachChild()
            }
        }
    }
}
