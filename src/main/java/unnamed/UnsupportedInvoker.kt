/*
 * A no-argument function whose every call throws NullPointerException instead of returning.
 */
package unnamed

class UnsupportedInvoker<Key : Any, Value : Any> : Function0<Any?> {
    override fun invoke(): Nothing {
        throw NullPointerException()
    }
}
