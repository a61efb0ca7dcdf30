/*
 * Waits out a grace period and then checks the operation. If it is still the run this job was
 * scheduled for, still in progress and not finished, the job marks the work as detached, resets
 * the tracker state, reports work_detached and increments the detach count.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScheduleWorkGraceJob(
    private val tracker: WorkTracker,
    private val graceMillis: Long,
    private val token: Long,
    private val operation: RetainedScanOperation,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If awaitGrace returns false, the job ends without changing anything.
        if (!tracker.awaitGrace(graceMillis)) return
        // If graceToken has changed since scheduling, this job does nothing.
        if (token == operation.graceToken &&
            operation.status == RetainedScanOperation.Status.PROGRESS &&
            !operation.isFinished
        ) {
            operation.workDetached = true
            val state = tracker.state
            state.value = WorkTracker.State.copyOf(state.value, 0L, 0L, false, false, 63)
            OperationProgress.report(tracker.progress, "work_detached", null, 6)
            val detachCount = operation.detachCount
            // A missing count reads as 0, so the first detach stores 1.
            val current: Long = detachCount.read() ?: 0L
            detachCount.write(current + 1L)
        }
    }
}
