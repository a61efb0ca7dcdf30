/*
 * Counts the files under a scan entry and sums their bytes. A plain File is walked with
 * walkTopDown, and a DocumentFile is walked by recursion. Both walks stop 50 levels below depth
 * zero, and folders themselves add nothing.
 */
package unnamed

import androidx.documentfile.provider.DocumentFile

/** Counts the files under a scan entry and sums their bytes. */
object FileStatsCalculator {
    private const val MAX_DEPTH = 50

    /** (file count, total bytes) of [entry], walked from [depth]. */
    fun computeStats(entry: FileEntry, depth: Int): Pair<Int, Long> {
        val file = entry.file
        if (file != null) {
            var count = 0
            var bytes = 0L
            // At depth 48 the walk reaches two levels down. A depth of 50 or more gives maxDepth
            // zero or less, which the walk rejects.
            file.walkTopDown().maxDepth(MAX_DEPTH - depth).filter { it.isFile }.forEach {
                count++
                bytes += it.length()
            }
            return Pair(count, bytes)
        }
        return computeStats(entry.toDocument(), depth)
    }

    private fun computeStats(doc: DocumentFile, depth: Int): Pair<Int, Long> {
        if (!doc.isDirectory) return Pair(1, doc.length())
        if (depth >= MAX_DEPTH) return Pair(0, 0L)
        var count = 0
        var bytes = 0L
        for (child in doc.listFiles()) {
            val (c, b) = computeStats(child, depth + 1)
            count += c
            bytes += b
        }
        return Pair(count, bytes)
    }
}
