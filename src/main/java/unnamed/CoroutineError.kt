/*
 * Throws IllegalStateException with the message; its Nothing type lets callers use it as an
 * expression, for example after ?:.
 */
package unnamed

object CoroutineError {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
