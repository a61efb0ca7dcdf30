/*
 * Bridges a ListenableFuture to a coroutine. When run, it blocks on the future's result and then
 * resumes the continuation with Unit, or with the exception if get threw.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FutureContinuationRunnable(
    @JvmField val future: ListenableFuture<Holder2.State.Success>,
    @JvmField val continuation: CancellableContinuation<Unit>,
) : Runnable {
    override fun run() {
        try {
            future.get()
            continuation.resume(Unit)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}
