/*
 * Extends DeferredResult with calls to offer a value or close with a cause, each returning a
 * Boolean.
 */
package unnamed

interface ResultSink<T> : DeferredResult<T> {
    fun offerValue(value: T): Boolean
    fun closeWithCause(cause: Throwable): Boolean
}
