/*
 * Wraps an already opened cache input for a directory. Construction is refused when the path is
 * not a directory, and the input is handed out until close is called.
 */
package unnamed

import java.io.File

class DiskCacheImpl(
    cache: BufferedInput,
    cacheDirectory: File,
    listener: CacheSource.Listener?
) : CacheSource() {

    private val listener: CacheSource.Listener?
    private val cache: BufferedInput?
    private var closed: Boolean = false

    init {
        if (!cacheDirectory.isDirectory) {
            ErrorThrower.fail("cacheDirectory must be a directory.")
            throw NullPointerException()
        }
        this.cache = cache
        this.listener = listener
    }

    /**
     * close and getCache share the object lock, so once close sets the flag no later getCache call
     * can return the input.
     */
    @Synchronized
    override fun close() {
        closed = true
        val current = cache
        if (current != null) {
            ImageUtils.closeQuietly(current)
        }
    }

    override fun getListener(): CacheSource.Listener? = listener

    @Synchronized
    override fun getCache(): BufferedInput {
        if (closed) {
            throw IllegalStateException("closed")
        }
        return cache ?: run {
            FileSystemProvider.defaultFileSystem
            throw NullPointerException()
        }
    }
}
