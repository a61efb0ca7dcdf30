/*
 * Files one trash item into the shared processor's results or skipped set while holding
 * TrashManager.mutex, and completes the processor once both together reach 100 entries.
 */
package unnamed

class PacedProcessResultJob(
    private val item: TrashItem,
    private val input: TrashManager.PacedProcessor
) {

    suspend operator fun invoke(): ProcessResult {
        return TrashManager.mutex.withLock {
            val itemPath = item.trashPathData.path
            val mode = input.mode
            val skipped = input.skipped
            val result = input.results

            // Move-to-trash keeps every item; otherwise TrashPolicy decides, and UNVERIFIED items
            // are neither kept nor skipped.
            if (mode == TrashManager.Mode.MoveToTrash) {
                result[itemPath] = item
            } else {
                when (TrashPolicy.decide(item, input.context)) {
                    TrashPathGroup.GHOST -> {
                        result[itemPath] = item
                    }
                    TrashPathGroup.LIVE -> {
                        skipped.add(itemPath)
                    }
                    TrashPathGroup.UNVERIFIED -> {}
                }
            }

            // For example, 60 results plus 40 skipped triggers complete.
            if (result.size + skipped.size >= 100) {
                input.complete()
            } else {
                ProcessResult(0)
            }
        }
    }
}
