/*
 * Sorts paths under a root directory into the AppInfo2 categories with four recursive passes: by
 * file extension, by name patterns, by empty folders, and by directories named like lost .dir. The
 * passes of one load share a scanner whose concurrent map holds a set per category, so their
 * results merge and a path may appear in several sets. load runs one scan at a time under a mutex
 * on the IO dispatcher. Every pass checks for cancellation before each entry, stops past a fixed
 * depth and drops other errors for the directory it is listing.
 */
package unnamed

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Сканер хранилища: поиск мусорных файлов по категориям и загрузка карты файлов.
 */
class StorageScanner {

    class JunkFileScanner(
        private val context: CoroutineContext,
    ) {

        /**
         * Standard media folder names; an empty folder with one of these names is never reported
         * as empty.
         */
        private val folderNames = setOf(
            "Camera", "Photos", "Music", "DCIM",
            "Pictures", "Movies", "Recordings", "Video",
            "Download", "Audiobooks", "Documents", "Alarms",
            "Ringtones", "Notifications", "Podcasts"
        )
        /**
         * Depth counts from the starting directory at 0, and a directory is listed only while its
         * depth is at most 50, so 51 levels are scanned.
         */
        private val maxDepth = 50

        /**
         * Every category gets its thread-safe set up front, so the lookups below always find a set
         * to add to.
         */
        val resultsByCategory = ConcurrentHashMap<AppInfo2, MutableSet<String>>().apply {
            AppInfo2.entries.forEach { category -> put(category, ConcurrentHashMap.newKeySet()) }
        }

        /**
         * Adds each regular file to every category whose extensions hold its lowercased extension,
         * so photo.JPG is tested as jpg; directories are only descended into.
         */
        fun collectCategorizedFiles(dir: File, currentDepth: Int) {
            context.ensureActive()
            if (currentDepth > maxDepth) return
            try {
                // listFiles returns null for unreadable paths and non-directories, which ends this
                // call with nothing added.
                dir.listFiles()?.forEach { file ->
                    context.ensureActive()
                    if (file.isDirectory) {
                        collectCategorizedFiles(file, currentDepth + 1)
                    } else {
                        AppInfo2.values().forEach { category ->
                            if (file.extension.lowercase() in category.extensions) {
                                resultsByCategory[category]?.add(file.path)
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation from ensureActive is rethrown so it reaches load; any other
                // exception only stops listing this directory and keeps what was already added.
                throw e
            } catch (_: Exception) {
            }
        }

        fun collectMatchingFiles(dir: File, depth: Int) {
            context.ensureActive()
            if (depth > maxDepth) return
            try {
                dir.listFiles()?.forEach { file ->
                    context.ensureActive()
                    var fileMatched = false

                    // The loop does not stop at the first match, so a name matching patterns of
                    // two categories is added to both; a failing pattern check skips only that
                    // category.
                    AppInfo2.values().forEach { category ->
                        try {
                            if (category.namePatterns.any { it.matches(file.name) }) {
                                try {
                                    resultsByCategory[category]?.add(file.path)
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (_: Exception) {
                                }
                                fileMatched = true
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (_: Exception) {
                        }
                    }
                    // В папки, совпавшие хотя бы с одной категорией, не заходим
                    if (!fileMatched && file.isDirectory) {
                        collectMatchingFiles(file, depth + 1)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
            }
        }

        /**
         * Reports directories whose listing is empty. A folder holding only an empty subfolder is
         * not empty itself, so only the subfolder is reported; a folder that cannot be listed
         * takes the else branch, where the recursion finds nothing.
         */
        fun collectEmptyFolders(dir: File, currentDepth: Int) {
            context.ensureActive()
            if (currentDepth > maxDepth) return
            try {
                dir.listFiles()?.forEach { file ->
                    context.ensureActive()
                    if (file.isDirectory) {
                        if (file.listFiles()
                                ?.isEmpty() == true && file.name !in folderNames
                        ) {
                            // Папки, путь которых начинается с системных каталогов Android, пропускаются
                            if (setOf(
                                    "Android/data",
                                    "Android/media",
                                    "Android/obb"
                                ).none { file.path.startsWith(File(AppPrefKey.SYSTEM_FILES_PATH.key, it).path) }
                            ) {
                                resultsByCategory[AppInfo2.EMPTY_FOLDERS]?.add(file.path)
                            }
                        } else {
                            collectEmptyFolders(file, currentDepth + 1)
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
            }
        }

        /**
         * Adds matching directories without searching inside them; other directories are searched,
         * and files are ignored.
         */
        fun findLostDirectories(dir: File, depth: Int) {
            context.ensureActive()
            if (depth > maxDepth) return
            try {
                dir.listFiles()?.forEach { file ->
                    context.ensureActive()
                    if (file.isDirectory) {
                        // "lost" and ".dir" are matched ignoring case, so Android's LOST.DIR is found.
                        if (file.name.lowercase().contains("lost") && file.name.lowercase()
                                .contains(".dir")
                        ) {
                            resultsByCategory[AppInfo2.LOST_DIRECTORIES]?.add(file.path)
                        } else {
                            findLostDirectories(file, depth + 1)
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
            }
        }
    }

    companion object {
        /**
         * Serializes load: a second caller suspends until the first scan has returned.
         */
        private val ioDispatcher = Mutex()

        /**
         * Runs the four passes in this order on a fresh scanner from the same root, so nothing
         * carries over between calls; the returned map is the scanner's own map, its mutable sets
         * typed as read-only.
         */
        suspend fun load(file: File): Map<AppInfo2, Set<String>> = ioDispatcher.withLock {
            // The tree is walked on the IO dispatcher while the lock is held.
            withContext(Dispatchers.IO) {
                val scanner = JunkFileScanner(coroutineContext)
                scanner.collectCategorizedFiles(file, 0)
                scanner.collectMatchingFiles(file, 0)
                scanner.collectEmptyFolders(file, 0)
                scanner.findLostDirectories(file, 0)
                scanner.resultsByCategory
            }
        }
    }
}
