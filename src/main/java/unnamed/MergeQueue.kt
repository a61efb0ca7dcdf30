package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The contacts merges of the view model, one after another: each run has a pacer that can be
 * paused while the screen is left and resumed when it comes back.
 */
class MergeQueue {
    data class PacerState(val paused: Boolean = false, val aborted: Boolean = false)

    class Pacer(val total: Int) {
        val state = MutableStateFlow(PacerState())
        var job: Job? = null
    }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var activePacer: Pacer? = null
}
