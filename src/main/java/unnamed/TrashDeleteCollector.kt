package unnamed

import kotlinx.coroutines.CancellationException

class TrashDeleteCollector(private val waiter: TrashDeleter.PacedProcessor) {
    suspend operator fun invoke(item: TrashItem) {
        try {
            waiter.process(item)
        } catch (e: CancellationException) {
            // Rethrown so cancellation ends the whole deletion instead of being dropped like an
            // item error.
            throw e
        } catch (e: Exception) {
            // a failing item does not stop the remaining deletions
        }
    }
}
