/*
 * Exposes a cause of the same throwable type, bounded recursively.
 */
package unnamed

interface ThrowableCause<out T> where T : Throwable, T : ThrowableCause<T> {
    val cause: T?
}
