/*
 * Suspends until a Lifecycle reaches STARTED, and returns at once if it is already there.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Lifecycle.awaitStarted() {
    // States are ordered, so RESUMED also passes this check.
    if (this.currentState >= Lifecycle.State.STARTED) return

    var observer: LifecycleEventObserver? = null
    try {
        suspendCancellableCoroutine { continuation ->
            observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    // Other events are ignored, so only ON_START resumes the wait.
                    continuation.resume(Unit)
                }
            }
            addObserver(observer!!)
        }
    } finally {
        // This runs on resume and on cancellation alike, so the observer never stays registered
        // after the wait.
        observer?.let { removeObserver(it) }
    }
}
