/*
 * Starts an image request on the main dispatcher and registers the job with the view's request
 * manager when the target is view-backed. It then suspends until the result is ready.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun executeImage(scope: CoroutineScope, request: ImageRequest, executor: ImageExecutor): Any? {
    val job: Deferred<Any?> = scope.async(Dispatchers.Main.immediate) {
        executor.execute(request, 1)
    }

    val target = request.target
    if (target is ViewBackedTarget) {
        ImageUtils.getRequestManager(target.getView())
            .setRequest(job)
    }

    return job.await()
}
