/*
 * A task with an attribution request, readiness, stop and pause flags.
 */
package unnamed

interface TaskController {

    val request: AttributionInfo?

    val isReady: Boolean

    val isStopped: Boolean

    val isPaused: Boolean

    suspend fun execute(): Any?
}
