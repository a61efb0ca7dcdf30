/*
 * Runs one worker drain pass, flushing user properties and then at most 20 events, skipped when
 * the generation read at entry is no longer active.
 */
package unnamed

import java.util.concurrent.CancellationException

internal suspend fun SelfHostedAnalyticsAdapter.drainFromWorker(): Boolean {
    val generation = this.generation.get()
    if (!isActive(generation)) {
        return true
    }

    // A drain already in progress makes this call return true without doing any work.
    val drainClaimed = drainScheduled.compareAndSet(false, true)
    if (!drainClaimed) {
        return true
    }

    return try {
        awaitDrainWorker()

        if (!isActive(generation)) {
            return true
        }

        flushUserProperties()

        val drainResult = drainEvents(20, generation)

        drainResult.success && !drainResult.exhaustedBudget
    } catch (cancel: CancellationException) {
        throw cancel
    } catch (error: Throwable) {
        logFailure("worker_drain", error)
        false
    } finally {
        // Cleared in finally, so a cancel or failure still releases the claim.
        drainScheduled.set(false)
    }
}
