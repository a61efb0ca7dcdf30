/*
 * Flags videos in the store's state as duplicates when they share size, duration and a sampled MD5
 * digest, and rebuilds the state's duplicate group list. run first clears old groups and flags,
 * then buckets videos by size and duration, hashes only buckets holding two or more videos, and
 * regroups those by digest. Each digest group with two or more members becomes a DuplicateGroup:
 * its first member is the original and the rest are flagged. The state is changed in place and
 * cancellation is checked between steps, so a cancelled run can leave the groups only partly
 * rebuilt.
 */
package unnamed

import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class CheckVideoDuplicateCoroutine(private val useCase: CheckVideoDuplicateUseCase) {
    suspend fun run() {
        val source = useCase.store
        val all = source.state.videos
        val result = source.state.duplicateGroups
        result.clear()
        all.forEach { it.isDuplicate = false }

        // Pre-filter: group by size + duration
        data class Key(val size: Long, val duration: String)

        // Only videos matching another on both size and duration get hashed. Singleton buckets are
        // dropped, so unique files are never read.
        val groups = all.groupBy { Key(it.size, it.duration) }
            .filterValues { it.size > 1 }

        val hashCache = mutableMapOf<String, String>()
        for ((_, candidates) in groups) {
            coroutineContext.ensureActive()
            val hashes = mutableListOf<Pair<VideoItem, String>>()
            for (c in candidates) {
                coroutineContext.ensureActive()
                // A null digest is not cached and is recomputed if the path comes up again. A
                // missing or unreadable file returns null and is left out of comparison.
                val h = hashCache[c.path] ?: computePartialHash(c.path)?.also { hashCache[c.path] = it }
                h?.let { hashes.add(c to it) }
            }

            val hashGroups = hashes.groupBy(
                keySelector = { it.second },
                valueTransform = { it.first }
            ).filterValues { it.size > 1 }

            hashGroups.forEach { (_, dupes) ->
                coroutineContext.ensureActive()
                // groupBy keeps encounter order, so the original is whichever video came first in
                // state.videos.
                val original = dupes.first()
                val duplicates = dupes.drop(1).onEach {
                    it.isDuplicate = true
                }
                coroutineContext.ensureActive()
                val group = DuplicateGroup(0)
                group.original = original
                group.duplicates = ArrayList(duplicates)
                result.add(group)
            }
        }
    }

    private fun computePartialHash(path: String): String? {
        val file = File(path)
        if (!file.exists() || !file.canRead()) return null

        val md = MessageDigest.getInstance("MD5")

        // Digests cover the first 512 KB and, for longer files, the last 512 KB. For a
        // 1,048,576-byte file, endOffset is 524,288, so it reads both halves. The middle of larger
        // files is never compared.
        val sampleSize = 512L * 1024 // 512KB

        RandomAccessFile(file, "r").use { raf ->
            val buffer = ByteArray(sampleSize.toInt())

            // Read start of file
            val bytesRead = raf.read(buffer, 0, minOf(sampleSize, raf.length()).toInt())
            if (bytesRead > 0) {
                md.update(buffer, 0, bytesRead)
            }

            // Read end of file
            if (raf.length() > sampleSize) {
                val endOffset = raf.length() - sampleSize
                raf.seek(if (endOffset < 0) 0 else endOffset)
                val bytesReadEnd = raf.read(buffer, 0, minOf(sampleSize, raf.length() - raf.filePointer).toInt())
                if (bytesReadEnd > 0) {
                    md.update(buffer, 0, bytesReadEnd)
                }
            }
        }

        // The 16 MD5 bytes become a 32-character lowercase hex key.
        return md.digest().joinToString("") { "%02x".format(it) }
    }
}
