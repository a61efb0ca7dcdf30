/*
 * Callback that resumes the held continuation successfully with whatever value it receives.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class ResumeCallback(val continuation: CancellableContinuation<Any?>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        continuation.resumeWith(kotlin.Result.success(p1))
    }
}
