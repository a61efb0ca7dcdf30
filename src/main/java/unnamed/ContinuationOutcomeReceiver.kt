/*
 * Adapts an OutcomeReceiver callback to a suspended coroutine by resuming the given continuation
 * with the result or the error. The inherited AtomicBoolean records whether an outcome has
 * arrived, so that only the first outcome resumes.
 */
package unnamed

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationOutcomeReceiver<R, E : Throwable>(
        val continuation: CancellableContinuation<R>
    ) : OutcomeReceiver<R, E>, AtomicBoolean(false) {

        override fun onResult(result: R) {
            // compareAndSet succeeds only once, so a later onResult or onError is dropped instead
            // of resuming twice, which would throw.
            if (compareAndSet(false, true)) {
                continuation.resume(result)
            }
        }

        override fun onError(error: E) {
            if (compareAndSet(false, true)) {
                continuation.resumeWithException(error)
            }
        }

        override fun toString(): String = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
    }
