/*
 * Permanently deletes the selected trash items through a paced processor whose batches update the
 * view model. Cancellation is rethrown, and other exceptions are recorded as an error event. Both
 * the deleting flag and the completion steps touch the view model only while its generation still
 * matches this run, so a stale run leaves a newer run's state alone.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException

class TrashDeleteAcceptedCoroutine(
    private val context: Context,
    private val trashManager: TrashManager,
    private val selectedItems: ArrayList<TrashItem>,
    private val processor: TrashViewModel,
    private val generation: Long
) {
    suspend operator fun invoke() {
        try {
            // TrashBatchProcessorCoroutine applies each batch the processor emits and drops
            // batches from stale generations.
            val pacedProcessor = TrashDeleter.createProcessor(
                context,
                TrashDeleter.Mode.DeletePermanently
            ) { batch ->
                TrashBatchProcessorCoroutine(
                    processor, generation, context
                ).invoke(batch)
            }

            // The first callback waits for pending work, and the second feeds one item to the
            // processor; an item's failure is swallowed so the remaining items continue.
            trashManager.deleteItems(
                selectedItems,
                DeleteOptions(0),
                {
                    TrashDeleteWaiter(pacedProcessor).invoke()
                },
                { item ->
                    TrashDeleteCollector(pacedProcessor).invoke(item)
                }
            )

            val currentGen = processor.state.generation

            if (currentGen == generation) {
                val currentRestoreState = trashManager.state.value
                // Either the manager's cancelled flag or an interruption leaves the deleting flag
                // set.
                val wasCancelled = currentRestoreState.cancelled || trashManager.isInterrupted()
                if (!wasCancelled) {
                    processor.setDeleting(false)
                }
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            trashManager.progress.track(
                "error",
                e.javaClass.simpleName,
                trashManager.isInterrupted()
            )
        } finally {
            // This runs on success, error and cancellation alike, but only the current generation
            // posts completion and finishes the state.
            val currentGen = processor.state.generation
            if (currentGen == generation) {
                val buffer = processor.deleteCompleted
                buffer.post(true)
                val progress = processor.state
                progress.finish(generation)
            }
        }
    }
}
