/*
 * Suspends until a Guava ListenableFuture completes, returning at once if it is already done. A
 * failure rethrows its cause, and cancelling the coroutine cancels the future without interrupting
 * it.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.ExecutionException

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun <T> ListenableFuture<T>.await(): T? {
    try {
        if (isDone) return FutureUtils.getUninterruptibly(this)
    } catch (e: ExecutionException) {
         throw e.cause ?: KotlinNullPointerException()
    }

    return suspendCancellableCoroutine { cont ->
        addListener(ListenerCallback(this, cont), DirectExecutor)
        cont.invokeOnCancellation { cancel(false) }
    }
}
