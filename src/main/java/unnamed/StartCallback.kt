/*
 * Resumes the waiting coroutine with Unit when the lifecycle owner's onStart is delivered.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class StartCallback(
    private val continuation: CancellableContinuation<Unit>
) : OnStartListener {
    override fun onStart(owner: LifecycleOwner) {
        continuation.resume(Unit)
    }
}
