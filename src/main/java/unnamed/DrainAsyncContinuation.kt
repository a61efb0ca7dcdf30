/*
 * Runs one drainEvents pass and always clears drainScheduled, even on an early return or failure.
 * It enqueues a worker if the budget ran out and draining is still due.
 */
package unnamed

suspend fun SelfHostedAnalyticsAdapter.drainAsync(now: Long) {
    var moreWork = false
    try {
        prepareDrain()
        if (!shouldDrain(now)) return
        moreWork = drainEvents(4, now).exhaustedBudget
    } finally {
        drainScheduled.set(false)
    }
    if (moreWork && shouldDrain(now)) enqueueWorker()
}
