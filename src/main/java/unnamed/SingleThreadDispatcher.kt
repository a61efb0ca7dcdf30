/*
 * Binds a ThreadBasedDispatcher to the one thread given at construction.
 */
package unnamed

class SingleThreadDispatcher(override val thread: Thread) : ThreadBasedDispatcher()
