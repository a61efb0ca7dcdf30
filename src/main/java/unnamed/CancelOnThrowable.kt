/*
 * Cancels the job with a CancellationException carrying the cause's message; a null cause does
 * nothing.
 */
package unnamed

import java.util.concurrent.CancellationException

private class CancelOnThrowable(private val job: CancellableJob) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            val e = CancellationException(cause.message)
            job.cancel(e)
        }
    }
}
