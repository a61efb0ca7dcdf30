/*
 * Cancels the job on the first invocation only; the atomic flag turns later calls into no-ops.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

class CancelOnceHandler(val cancelled: AtomicBoolean, val job: fc5) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) { if (cancelled.compareAndSet(false, true)) job.cancel() }
}
