package unnamed

/**
 * Wraps System.currentTimeMillis as a no-argument function that returns the boxed millisecond
 * value.
 */
object CurrentTimeMillis : Function0<Any?> {
    override fun invoke(): Any? = System.currentTimeMillis()
}
