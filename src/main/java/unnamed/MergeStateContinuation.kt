/*
 * For iteration n, true once aborted, or when unpaused with requestedCount above n. For example, n
 * = 2 needs 3.
 */
package unnamed

class MergeStateContinuation(
    private val iteration: Int,
) : suspend (ContactMergeQueue.PacerState) -> Boolean {
    override suspend fun invoke(request: ContactMergeQueue.PacerState): Boolean =
        request.aborted || (!request.paused && request.requestedCount > iteration)
}
