/*
 * Runs PacedProcessor.flush for one processor while holding TrashDeleter.flushMutex, so these
 * flushes run one at a time.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

private class TrashFlushContinuation(
    private val processor: TrashDeleter.PacedProcessor,
) {
    suspend operator fun invoke(): Any? =
        TrashDeleter.flushMutex.withLock { TrashDeleter.PacedProcessor.flush(processor) }
}
