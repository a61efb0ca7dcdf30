/*
 * Lets a cancellation interrupt the thread that created the task, and coordinates that interrupt
 * with disposeHandle through one atomic int state. onCancel moves the state from running to
 * interrupting, interrupts the thread, then sets it to interrupted. disposeHandle either claims
 * running as finished and disposes the handle, or spins while an interrupt is in flight and then
 * clears the interrupt flag. Calling disposeHandle a second time reaches the else branch and
 * throws.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InterruptibleBlockingTask : AbstractTask() {
    companion object {
        // States: 0 running, 1 finished, 2 interrupting, 3 interrupted
        val STATE_UPDATER: AtomicIntegerFieldUpdater<InterruptibleBlockingTask> =
            AtomicIntegerFieldUpdater.newUpdater(InterruptibleBlockingTask::class.java, "_state\$volatile")

        fun illegalState(s: Int): Nothing =
            throw IllegalStateException("Illegal state $s")
    }

    @Volatile
    private var `_state$volatile` = 0
    var handle: DisposeHandle? = null
    /**
     * Captured at construction, so the task must be created on the thread that cancellation should
     * interrupt.
     */
    val thread: Thread = Thread.currentThread()

    override val isCancellable: Boolean
        get() = true

    override fun onCancel(cause: Throwable?) {
        while (true) {
            val state = STATE_UPDATER[this]
            when (state) {
                // Losing the CAS means disposeHandle changed the state first, so the loop re-reads
                // it.
                0 -> if (!STATE_UPDATER.compareAndSet(this, 0, 2)) continue
                1, 2, 3 -> {
                    // already finished or being interrupted
                    return
                }
                else -> illegalState(state)
            }
            break
        }
        // interrupt the thread that created this task
        thread.interrupt()
        // Set only after interrupt() returns, which ends disposeHandle's spin on state 2.
        STATE_UPDATER[this] = 3
    }

    fun disposeHandle() {
        while (true) {
            val state = STATE_UPDATER[this]
            when (state) {
                // Losing the CAS means onCancel moved the state to 2 first, so the loop re-reads
                // it.
                0 -> if (!STATE_UPDATER.compareAndSet(this, 0, 1)) continue
                2 -> {
                    // wait until the interrupt has been delivered
                    continue
                }
                3 -> {
                    // had been interrupted
                    Thread.interrupted() // reset thread interruption flag
                    return
                }
                else -> illegalState(state)
            }
            break
        }
        handle?.dispose() // dispose of the handle
    }

}
