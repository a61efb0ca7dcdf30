/*
 * Runs the job source's run method on the IO dispatcher and suspends the caller until it returns.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckedJobCoroutine(private val jobSource: CheckJobSource) {
    suspend operator fun invoke() {
        val dispatcher = Dispatchers.IO
        withContext(dispatcher) {
            jobSource.run()
        }
    }
}
