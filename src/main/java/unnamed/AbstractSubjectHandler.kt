/*
 * Abstract coroutine-scoped handler holding a context, with a subject and suspending await, emit
 * and handle operations.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

abstract class AbstractSubjectHandler<out TSubject : Any, TContext : Any>(
    val context: TContext
) : CoroutineScope {

    abstract val subject: TSubject

    abstract suspend fun await(): TSubject

    abstract suspend fun emitTo(subject: @UnsafeVariance TSubject): Any?

    abstract suspend fun handle(arg: Any): Any?
}
