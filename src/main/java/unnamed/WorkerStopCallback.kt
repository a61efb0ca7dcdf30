/*
 * Handles a completion cause. A WorkerStoppedException stops the worker with its b value, and
 * every cause, null included, cancels the future without interrupting it.
 */
package unnamed

import androidx.work.ListenableWorker
import androidx.work.impl.WorkerStoppedException
import com.google.common.util.concurrent.ListenableFuture

class WorkerStopCallback(
    val worker: ListenableWorker,
    val future: ListenableFuture<Any>
) : SingleArgFunction {
    override fun invoke(value: Any?): Any? {
        val throwable = value as Throwable?
        if (throwable is WorkerStoppedException) {
            worker.stop(throwable.b)
        }
        future.cancel(false)
        return UnitValue.INSTANCE
    }
}
