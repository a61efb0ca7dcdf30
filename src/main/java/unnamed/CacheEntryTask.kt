/*
 * Task that resets the cache writer's stream for its key and then removes that key from the
 * cache's pending requests.
 */
package unnamed

import java.io.IOException

class CacheEntryTask(
    id: String,
    private val cache: Storage,
    private val key: Int,
    private val list: List<*>,
    suspendable: Boolean
) : Task2(id, true) {

    /**
     * An IOException from the reset skips the removal; the task returns -1 either way.
     */
    override fun execute(): Long {
        try {
            cache.writer.resetStream(key, 9)
            synchronized(cache) {
                cache.pendingRequests.remove(key)
            }
        } catch (e: IOException) {
        }
        return -1L
    }
}
