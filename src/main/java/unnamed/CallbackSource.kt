package unnamed

/**
 * Interface for any Object that exposes a [Listener]
 */
interface CallbackSource {
    /**
     * Implementations decide what dispatch does. It takes no arguments and returns nothing.
     */
    interface Listener {
        fun dispatch()
    }

    /**
     * Get the [Listener] being used by the [CallbackSource].
     */
    fun listener(): Listener
}
