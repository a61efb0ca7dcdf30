package unnamed

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.net.URLDecoder

/**
 * A file or folder found by a scan: a plain File on the external storage, or a DocumentFile of the
 * Android/data tree granted through the storage access framework.
 */
class FileEntry(val document: DocumentFile?, val file: File?) {
    val uri: Uri
        get() = document?.uri ?: Uri.fromFile(file)

    /** Readable path: the file's path, or the decoded document URI. */
    fun toPath(): String = file?.path ?: URLDecoder.decode(uri.toString(), "UTF-8")

    fun toDocument(): DocumentFile = document ?: DocumentFile.fromFile(file!!)
}
