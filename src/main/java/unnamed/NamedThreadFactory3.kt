/*
 * Thread factory that names each thread with one of two prefixes, chosen by the flag, plus a
 * counter owned by this factory.
 */
package unnamed

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory3(
    private val isWmTask: Boolean,
) : ThreadFactory {
    private val threadCount = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        // The counter is incremented before use, so the first thread is "WM.task-1" or
        // "androidx.work-1".
        val threadName = (if (isWmTask) {
            "WM.task-"
        } else {
            "androidx.work-"
        }) + threadCount.incrementAndGet()
        return Thread(runnable, threadName)
    }
}
