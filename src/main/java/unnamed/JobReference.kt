package unnamed

import kotlinx.coroutines.Job

/**
 * Holds the job of a running piece of work, so its owner can cancel it later.
 */
class JobReference(@JvmField var job: Job? = null) {
    val isActive: Boolean
        get() = job?.isActive == true

    fun cancel() {
        job?.cancel()
        job = null
    }
}
