package unnamed

import kotlinx.coroutines.sync.withLock

internal suspend fun prefetchToDisk(imageCache: AdBridge, url: String) {
    // One mutex per bucket of URL hashes, so the same URL is never fetched twice at once
    val hash = (url.hashCode() and Int.MAX_VALUE).rem(imageCache.mutexes.size)
    // Masking the sign bit keeps this index non-negative.
    val mutex = imageCache.mutexes[hash]
    mutex.withLock {
        // Checked under the lock, so a waiting caller finds the first download and skips it.
        if (
            imageCache.getCached(url) == null &&
            imageCache.isCachedOnDisk(url).not()
        ) {
            val bytes = imageCache.downloadBytes(url)
            if (bytes != null) {
                imageCache.writeToDisk(
                    url,
                    bytes
                )
            }
        }
    }
}
