/*
 * Complete counts as done, Partial asks its cause, others don't.
 */
package unnamed

fun ContentSource.isCompleted(): Boolean = when (this) {
    is ContentSource.Partial -> this.cause.isCompleted()
    is ContentSource.Complete -> true
    else -> false
}
