/*
 * Supplies an equals()-based equality policy along with two coroutine helpers. One awaits a
 * collection of deferred values. The other reports an unhandled coroutine exception through the
 * platform handlers and then the current thread's uncaught exception handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlin.coroutines.CoroutineContext

/**
 * Equality policy that compares values with equals().
 */
object StructuralEqualityPolicy: EqualityChecker {
    val kind: Int = 2

    override fun areEqual(a: Any?, b: Any?): Boolean = a == b
    /**
     * kind is fixed at 2, so toString yields the policy name.
     */
    override fun toString() = when (kind) {
        2 -> "StructuralEqualityPolicy"
        else -> super.toString()
    }

    /**
     * Awaits every deferred value; an empty collection yields an empty list right away.
     */
    @JvmStatic
    suspend fun <T> awaitAll(deferreds: Collection<DeferredValue<T>>): List<T> {
        if (deferreds.isEmpty()) {
            return emptyList()
        }
        return AwaitAllTask(deferreds.toTypedArray()).await()
    }

    /**
     * Hands the exception to every platform handler, then to the current thread's uncaught exception handler.
     */
    @JvmStatic
    fun handleUncaughtCoroutineException(context: CoroutineContext, exception: Throwable) {
        // Handlers run in turn. One that throws ExceptionSuccessfullyProcessed ends the method,
        // skipping the later handlers and the thread handler.
        for (handler: CoroutineExceptionHandler in PlatformExceptionHandlers.handlers) {
            try {
                handler.handleException(context, exception)
            } catch (processed: ExceptionSuccessfullyProcessed) {
                return
            } catch (t: Throwable) {
                // A handler that rethrows the original exception reports it unchanged. Any other
                // failure is wrapped, with the original added as suppressed, and passed to the
                // thread handler before the loop moves on.
                val reported = if (exception === t) {
                    exception
                } else {
                    RuntimeException("Exception while trying to handle coroutine exception", t).also {
                        it.addSuppressed(exception)
                    }
                }
                val thread = Thread.currentThread()
                val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
                try {
                    // Failures from the uncaught handler are swallowed so the remaining handlers
                    // still run.
                    uncaughtExceptionHandler.uncaughtException(thread, reported)
                } catch (ignored: Throwable) {
                }
            }
        }
        try {
            // The context is attached as a suppressed diagnostic for the final report; any failure
            // to attach it is ignored.
            exception.addSuppressed(DiagnosticCoroutineContextException(context))
        } catch (ignored: Throwable) {
        }
        // Unless a handler signalled that it processed the exception, the original exception goes
        // to the current thread's handler last.
        val thread = Thread.currentThread()
        val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
        try {
            uncaughtExceptionHandler.uncaughtException(thread, exception)
        } catch (ignored: Throwable) {
        }
    }
}
