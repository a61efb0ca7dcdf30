package unnamed

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import java.io.File

/**
 * Finds leftover app folders: folders named like a package (for example "com.example.app") at the
 * root of the external storage and in Android/data. Android/data is read directly with all-files
 * access, else through the tree URI granted for it (ANDROID_DATA_URI_KEY). The view model drops the
 * ones whose package is installed.
 */
class JunkScanner {
    companion object {
        private val PACKAGE_NAME = Regex("^[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+$")

        /** Null when there is nothing to scan. */
        fun findFiles(context: Context): List<FileEntry>? {
            val root = Environment.getExternalStorageDirectory() ?: return null
            val result = ArrayList<FileEntry>()
            root.listFiles()?.filter { it.isDirectory && PACKAGE_NAME.matches(it.name) }
                ?.forEach { result.add(FileEntry(null, it)) }
            val dataDir = File(root, "Android/data")
            val dataFolders = dataDir.listFiles()
            if (dataFolders != null) {
                dataFolders.filter { it.isDirectory && PACKAGE_NAME.matches(it.name) }
                    .forEach { result.add(FileEntry(null, it)) }
            } else {
                val stored = context.getSharedPreferences("ANDROID_DATA_URI_KEY", Context.MODE_PRIVATE)
                    .getString("data", null)
                if (stored != null) {
                    DocumentFile.fromTreeUri(context, Uri.parse(stored))?.listFiles()
                        ?.filter { it.isDirectory && PACKAGE_NAME.matches(it.name ?: "") }
                        ?.forEach { result.add(FileEntry(it, null)) }
                }
            }
            return result.ifEmpty { null }
        }
    }
}
