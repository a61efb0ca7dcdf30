/*
 * Wraps a throwable as a failure value, and rethrows the exception held by such a value.
 */
package unnamed

fun Throwable.failure(): Result2.Failure {
    return Result2.Failure(this)
}

fun Any.throwOnFailure() {
    if (this is Result2.Failure) {
        throw this.exception
    }
}
