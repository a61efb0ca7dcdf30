/*
 * Wraps both acquire and release in one private lock, so the ObjectPool logic underneath runs on
 * one thread at a time.
 */
package unnamed

/**
 *  Synchronized pool implementation
 */
internal class SynchronizedPool<T : Any>(maxPoolSize: Int) : ObjectPool<T>(maxPoolSize) {
    private val lock = Any()

    override fun acquire() = synchronized(lock) { super.acquire() }

    override fun release(instance: T) = synchronized(lock) {
        super.release(instance)
    }
}
