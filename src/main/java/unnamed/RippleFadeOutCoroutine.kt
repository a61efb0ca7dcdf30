/*
 * Launches the fade-out animation in the given scope and returns its Job, so the caller can cancel
 * or await it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RippleFadeOutCoroutine(private val animation: rk5) {
    fun fadeOut(scope: CoroutineScope): Job {
        return scope.launch {
            RippleFadeOutAnimationCoroutine(animation).run()
        }
    }
}
