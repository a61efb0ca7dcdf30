package unnamed

import android.os.StatFs

import java.io.Closeable
import java.io.IOException

import kotlinx.coroutines.Dispatchers

/** A file system backed cache of snapshots. */
interface DiskCache {
    /**
     * Returns the [fileSystem] this cache is storing files in.
     */
    val fileSystem: FileSystemProvider

    /**
     * Gets the file [path] in the cache, or null.
     */
    @Throws(IOException::class)
    operator fun get(path: String): DiskCacheEntry.EntrySnapshot?

    /**
     * Open the entry [path] for editing.
     *
     * @return an [DiskCacheEntry.Editor] or null.
     */
    @Throws(IOException::class)
    fun edit(path: String): DiskCacheEntry.Editor?

    /** A snapshot of a cache file. */
    interface Snapshot : Closeable {
        /** Returns the metadata path of this snapshot. */
        val metadata: FileHandle

        /** Returns the data path of this snapshot. */
        val data: FileHandle

        /** Open an [edit] of the same entry and returns it. */
        @Throws(IOException::class)
        fun edit(): DiskCacheEntry.Editor?
    }

    class Builder {

        /**
         * Directory in which to store the cached entries.
         */
        internal var directory: FileHandle? = null

        /**
         * Fraction of the disk's total space to use for the cache.
         * The result is clamped to [minimumSize]..[maximumSize].
         */
        private val maxSizePercent = 0.02

        /**
         * Lower bound of the size, also used if the disk size can't be determined.
         */
        private val minimumSize = 10L shl 20 // 10 MiB

        /**
         * Upper bound of the size.
         */
        private val maximumSize = 250L shl 20 // 250 MiB

        /**
         * Cache file work is dispatched to the IO pool.
         */
        private val dispatcher = Dispatchers.IO

        internal val fileSystem: FileSystemRef = FileSystemProvider.SYSTEM

        fun build(): DiskCacheEntry {
            // Building without a directory throws IllegalStateException.
            val directory = checkNotNull(directory) {
                "directory == null"
            }
            // Example: 2% of a 64 GiB disk is about 1.28 GiB, clamped down to 250 MiB; 2% of 256
            // MiB is about 5 MiB, raised to 10 MiB.
            val maxSize = if (maxSizePercent > 0.0) {
                try {
                    // StatFs failing on the directory path falls back to minimumSize rather than
                    // failing the build.
                    val statFs = StatFs(directory.toFile().absolutePath)
                    val blockSizeLong = statFs.blockSizeLong
                    (maxSizePercent * statFs.blockCountLong * blockSizeLong).toLong().coerceIn(minimumSize, maximumSize)
                } catch (e: Exception) {
                    // Fall back to minSize if we can't determine the disk size.
                    minimumSize
                }
            } else {
                // A non-positive percentage gives a maximum size of 0.
                0L
            }
            return DiskCacheEntry(
                maxSize = maxSize,
                dispatcher = dispatcher,
                fileSystem = fileSystem,
                directory = directory,
            )
        }
    }
}
