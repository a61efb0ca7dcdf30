/*
 * Waits for the optional start task's job. It then runs action for each index from 0 to total - 1,
 * suspending on the pacer state until MergeStateContinuation allows that index. onComplete runs in
 * finally, whether the loop ends, aborts or throws.
 */
package unnamed

import kotlinx.coroutines.flow.first

class ContactMergeQueueStartContinuation(
    private val startTask: ContactMergeQueue.Pacer?,
    private val total: Int,
    private val onComplete: suspend (ContactMergeQueue.Pacer) -> Unit,
    private val pacer: ContactMergeQueue.Pacer,
    private val action: suspend (ContactMergeQueue.Pacer, Int) -> Unit,
) {
    suspend operator fun invoke() {
        startTask?.job?.join()

        try {
            for (index in 0 until total) {
                val state = pacer.state.first(MergeStateContinuation(index))

                // first also returns on an aborted state, so this check separates abort from
                // permission to go on.
                if (state.aborted) {
                    return
                }

                action(pacer, index)
            }
        } finally {
            onComplete(pacer)
        }
    }
}
