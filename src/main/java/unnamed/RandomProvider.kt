package unnamed

import java.util.Random

/**
 * [RandomProvider] implementation that returns thread-local `java.util.Random` instances.
 */
class RandomProvider : PlatformRandomBase() {
    /**
     * Each thread gets its own Random, so no instance is shared between threads.
     */
    @JvmField
    val perThreadRandom = PerThreadRandom()

    override fun getImpl(): Random = perThreadRandom.get()
}
