/*
 * Adds one batch of deleted items to the view model's count and freed bytes, then advances its
 * state and refreshes its stats.
 */
package unnamed

import android.content.Context

class TrashBatchProcessorCoroutine(
    private val processor: TrashViewModel,
    private val generation: Long,
    private val context: Context
) {
    suspend operator fun invoke(batch: TrashMutationResult) {
        val items = batch.items
        val buffer = processor.state
        val currentGen = buffer.generation

        // A batch from an older generation is dropped and leaves all totals untouched.
        if (currentGen != generation) return

        val deletedCount = items.size.toLong()
        processor.deletedCount += deletedCount
        // Example: items of 100 and 250 bytes add 2 to the count and 350 to the freed bytes.
        val freedBytes = items.sumOf { it.size }
        processor.freedBytes += freedBytes

        buffer.advance(generation)
        processor.refreshStats(context)
    }
}
