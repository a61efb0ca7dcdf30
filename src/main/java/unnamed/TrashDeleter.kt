/*
 * Deletes files outright or by a hidden rename, and keeps the trash list in shared preferences.
 * Each change to the list reads it, edits a copy and writes it back inside a block locked on this
 * object, so deletes and restores running at the same time keep each other's entries. Restoring
 * renames a file back to its stored name. Deleting for good removes the renamed file and adds its
 * bytes to a running total shown in the trash header.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Deleting for the cleaning screens, and the app's trash: in MoveToTrash mode a file or folder is
 * renamed in place to ".trashed-<time>-<name>" and listed (Gson JSON in INTERNAL_PREFERENCES under
 * TRASH_MANAGER_ITEMS_KEY) until it is restored, deleted, or expires after the trash's days.
 */
object TrashDeleter {
    enum class DeleteMode { MoveToTrash, DeletePermanently }

    /** What the trash screen shows in its header. */
    data class TrashInfo(
        val trashSize: String,
        val trashSizeUnit: String,
        val autoDeleteDays: Int,
        val isAutoDeleteSoon: Boolean,
        val totalRemovedSize: String,
        val totalRemovedUnit: String,
    )

    private const val PREFS = "INTERNAL_PREFERENCES"
    private const val ITEMS_KEY = "TRASH_MANAGER_ITEMS_KEY"
    private const val MODE_KEY = "TRASH_MANAGER_DELETE_MODE_KEY"
    private const val TOTAL_REMOVED_KEY = "TRASH_MANAGER_TOTAL_REMOVED_KEY"
    /** Set once the trash set-up dialog has been answered. */
    const val TRASH_ONBOARDING_KEY = "TRASH_MANAGER_ONBOARDING_KEY"
    private const val DAY_MS = 24L * 60 * 60 * 1000
    const val DAYS_UNTIL_REMOVE = 14

    /**
     * A coroutine lock and an IO scope for callers; the SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    val mutex = Mutex()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val gson = GsonBuilder()
        .registerTypeAdapter(SourcePath::class.java, JsonSerializer<SourcePath> { src, _, _ ->
            JsonObject().apply {
                addProperty("type", src.typeName)
                addProperty("value", src.asString())
            }
        })
        .registerTypeAdapter(SourcePath::class.java, JsonDeserializer { json, _, _ ->
            val o = json.asJsonObject
            val value = o.get("value").asString
            // On reading back, a type equal to DocumentFilePath's simple class name gives a
            // DocumentFilePath holding only the parsed URI and no DocumentFile, so resolve looks
            // it up again; any other type gives a StringPath.
            if (o.get("type").asString == SourcePath.DocumentFilePath::class.simpleName) {
                SourcePath.DocumentFilePath(null, Uri.parse(value))
            } else {
                SourcePath.StringPath(value)
            }
        })
        .create()

    fun getDeleteMode(context: Context): DeleteMode {
        val name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(MODE_KEY, null)
        return DeleteMode.values().firstOrNull { it.name == name } ?: DeleteMode.MoveToTrash
    }

    fun saveDeleteMode(context: Context, mode: DeleteMode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(MODE_KEY, mode.name).apply()
    }

    @Synchronized
    fun getTrashItems(context: Context): List<TrashItem> {
        // A missing or empty entry, and any JSON that fails to parse, all read as an empty trash;
        // the next save then writes over the stored text.
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(ITEMS_KEY, "") ?: ""
        if (json.isEmpty()) return emptyList()
        return try {
            gson.fromJson(json, Array<TrashItem>::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    @Synchronized
    private fun saveTrashItems(context: Context, items: List<TrashItem>) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a getTrashItems call right after sees the new list.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(ITEMS_KEY, gson.toJson(items.toTypedArray())).apply()
    }

    /** Paths (as strings) of everything now in the trash. */
    fun getTrashedItems(context: Context): Set<String> =
        getTrashItems(context).map { it.trashPathData.asString() }.toSet()

    fun forEachTrashItem(context: Context, action: (TrashItem) -> Unit) {
        getTrashItems(context).forEach(action)
    }

    /** Whole days an item trashed at [trashedTimestamp] has left before auto-deletion. */
    fun daysLeft(trashedTimestamp: Long): Int {
        // Example: an item trashed 13.5 days ago has half a day left, which rounds up to 1; just
        // past 14 days the small negative rest rounds up to 0, and older items go negative.
        val left = trashedTimestamp + DAYS_UNTIL_REMOVE * DAY_MS - System.currentTimeMillis()
        return Math.ceil(left.toDouble() / DAY_MS).toInt()
    }

    /**
     * Deletes [file] for good, or in MoveToTrash mode renames it to a hidden trashed name beside
     * it and lists it. Returns the bytes freed (0 when nothing could be removed).
     */
    fun deleteOrTrash(context: Context, file: DocumentFile, kind: RegularEnums, mode: DeleteMode = getDeleteMode(context)): Long {
        // The size is measured before the rename, since after a rename through java.io this
        // DocumentFile still names the old path.
        val size = sizeOf(file)
        if (mode == DeleteMode.DeletePermanently) {
            return if (deleteRecursively(file)) size else 0L
        }
        // A file with no name cannot be trashed and frees nothing.
        val name = file.name ?: return 0L
        val now = System.currentTimeMillis()
        // Example: a.txt trashed at time 1000 becomes ".trashed-1000-a.txt" in the same folder.
        val trashedName = ".trashed-$now-$name"
        // Plain files are renamed through java.io and stored by their new path; content URIs are
        // renamed through the DocumentFile, which is stored itself.
        val path: SourcePath = if (file.uri.scheme == "file") {
            val src = File(file.uri.path!!)
            val dst = File(src.parentFile, trashedName)
            if (!src.renameTo(dst)) return 0L
            SourcePath.StringPath(dst.path)
        } else {
            if (!file.renameTo(trashedName)) return 0L
            SourcePath.DocumentFilePath(file)
        }
        // The read and the write share one lock on this object with the synchronized read and
        // save, so entries added at the same time are not lost.
        synchronized(this) {
            // The original name is stored for restore, and the timestamp matches the one in the
            // trashed name.
            saveTrashItems(context, getTrashItems(context) + TrashItem(name, path, size, now, kind, false))
        }
        return size
    }

    /** Puts trashed items back under their names. Returns the ones restored. */
    fun restore(context: Context, items: List<TrashItem>): List<TrashItem> {
        // An item counts as restored only when its file still exists and the rename back to its
        // original name succeeds.
        val restored = items.filter { item ->
            val doc = resolve(item.trashPathData, context) ?: return@filter false
            if (doc.uri.scheme == "file") {
                val src = File(doc.uri.path!!)
                src.renameTo(File(src.parentFile, item.name))
            } else {
                doc.renameTo(item.name)
            }
        }
        // Items whose trashed file no longer exists also leave the list; items that failed to
        // restore stay listed.
        removeFromList(context, items.filter { it in restored || resolve(it.trashPathData, context) == null })
        return restored
    }

    /** Deletes trashed items for good; returns the bytes freed. */
    fun deleteItems(context: Context, items: List<TrashItem>): Long {
        var freed = 0L
        items.forEach { item ->
            val doc = resolve(item.trashPathData, context)
            // Only items whose file still existed and was deleted add to the freed bytes, but
            // every given item leaves the list.
            if (doc != null && deleteRecursively(doc)) freed += item.size
        }
        removeFromList(context, items)
        addRemoved(context, freed)
        return freed
    }

    /** Deletes whatever has stayed longer than the trash's days. */
    fun clearExpiredTrash(context: Context) {
        // Items with zero or fewer days left, as daysLeft counts them, are deleted for good.
        deleteItems(context, getTrashItems(context).filter { daysLeft(it.trashedTimestamp) <= 0 })
    }

    fun getTrashInfo(context: Context): TrashInfo {
        val items = getTrashItems(context)
        // The formatted text is split at spaces: the first part becomes the number, and the second
        // becomes the unit when present, otherwise the unit is empty.
        val size = ByteSizeFormatter.format(items.sumOf { it.size }).split(" ")
        val removed = ByteSizeFormatter.format(
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(TOTAL_REMOVED_KEY, 0L)
        ).split(" ")
        // The soonest expiry is shown; an empty trash shows the full DAYS_UNTIL_REMOVE and is
        // never marked as soon.
        val minDays = items.minOfOrNull { daysLeft(it.trashedTimestamp) } ?: DAYS_UNTIL_REMOVE
        return TrashInfo(
            size.first(), size.getOrElse(1) { "" },
            minDays, items.isNotEmpty() && minDays <= 1,
            removed.first(), removed.getOrElse(1) { "" }
        )
    }

    /**
     * Returns null when the trashed file no longer exists; a DocumentFilePath read back from JSON
     * has no file and is looked up by its URI.
     */
    fun resolve(path: SourcePath, context: Context): DocumentFile? = when (path) {
        is SourcePath.StringPath -> File(path.path).takeIf { it.exists() }?.let { DocumentFile.fromFile(it) }
        is SourcePath.DocumentFilePath -> (path.file ?: DocumentFile.fromSingleUri(context, path.uri))?.takeIf { it.exists() }
    }

    private fun removeFromList(context: Context, items: List<TrashItem>) {
        // Entries are matched by path string, so every stored entry with a listed path is removed,
        // duplicates included.
        val keys = items.map { it.trashPathData.asString() }.toSet()
        synchronized(this) {
            saveTrashItems(context, getTrashItems(context).filterNot { it.trashPathData.asString() in keys })
        }
    }

    private fun addRemoved(context: Context, bytes: Long) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.edit().putLong(TOTAL_REMOVED_KEY, prefs.getLong(TOTAL_REMOVED_KEY, 0L) + bytes).apply()
    }

    /**
     * Folders count the sum of their contents, recursively; an empty folder counts 0.
     */
    fun sizeOf(file: DocumentFile): Long =
        if (file.isDirectory) file.listFiles().sumOf { sizeOf(it) } else file.length()

    private fun deleteRecursively(file: DocumentFile): Boolean {
        // Plain files go through java.io so that folders are removed with their contents; other
        // URIs use DocumentFile.delete.
        if (file.uri.scheme == "file") return File(file.uri.path!!).deleteRecursively()
        return file.delete()
    }

    /** File kind by extension, for the trash's icons. */
    fun kindOf(name: String): RegularEnums {
        // The text after the last dot is lower-cased without regard to locale, so "Photo.JPG" is
        // IMAGE, "a.tar.gz" is COMPRESSED, and a name with no dot is OTHER.
        val ext = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return when (ext) {
            "pdf", "doc", "docx", "txt", "xls", "xlsx", "ppt", "pptx", "odt", "rtf" -> RegularEnums.DOC
            "mp3", "wav", "ogg", "m4a", "flac", "aac", "amr" -> RegularEnums.AUDIO
            "mp4", "mkv", "avi", "3gp", "webm", "mov" -> RegularEnums.VIDEO
            "jpg", "jpeg", "png", "gif", "webp", "bmp", "heic" -> RegularEnums.IMAGE
            "zip", "rar", "7z", "tar", "gz" -> RegularEnums.COMPRESSED
            "apk", "xapk", "apks" -> RegularEnums.APPLICATION
            else -> RegularEnums.OTHER
        }
    }
}
