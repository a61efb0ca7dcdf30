/*
 * Lets a wrapped continuation be resumed at most once, settling a race between resuming and
 * suspending through an int decision changed by compare-and-set. resumeWith only forwards to
 * tryResume, which either marks the result as early or dispatches it to the intercepted delegate.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ResumeOnceContinuation<in T>(
    delegate: Continuation3,
    context: ExecutionContext,
) : ScopedCoroutine<T>(delegate, context) {
    @Volatile
    private var `_decision$volatile`: Int = 0 // 0: undecided, 1: suspended, 2: resumed

    override fun resumeWith(state: Any?) {
        tryResume(state)
    }

    override fun tryResume(state: Any?) {
        while (true) { // lock-free loop on decision
            when (decisionUpdater.get(this)) {
                // Nothing has suspended yet, so mark it resumed and return; if the CAS fails,
                // another thread changed the decision, and the loop reads it again.
                0 -> if (decisionUpdater.compareAndSet(this, 0, 2)) return
                // The caller has already suspended, so the result must reach the delegate through
                // a cancellable dispatch.
                1 -> {
                    DispatchHelper.resumeCancellable(
                        IntrinsicsHelper.intercepted(delegateContinuation),
                        ResultHelper.toResult(state)
                    )
                    return
                }
                else -> {
                    // Any other value, such as the 2 set above, means a result already arrived, so
                    // a second resume fails.
                    StateErrors.fail("Already resumed")
                    return
                }
            }
        }
    }

    companion object {
        @JvmField
        val decisionUpdater =
            AtomicIntegerFieldUpdater.newUpdater(
                ResumeOnceContinuation::class.java,
                "_decision\$volatile"
            )
    }
}
