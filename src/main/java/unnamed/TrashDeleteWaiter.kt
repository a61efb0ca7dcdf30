/*
 * Suspends the caller until the paced processor's awaitPending returns.
 */
package unnamed

class TrashDeleteWaiter(private val waiter: TrashDeleter.PacedProcessor) {
    suspend operator fun invoke() {
        waiter.awaitPending()
    }
}
