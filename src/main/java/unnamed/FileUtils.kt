/*
 * Opens a local file in another app with an ACTION_VIEW intent. openFile turns the file into a
 * content URI from this app's FileProvider, whose authority is the package name plus ".provider".
 * It tags the intent with a MIME type from getMimeType and grants the receiving app read access.
 * Any failure is logged and reported with a toast, and the toast is rate-limited through the
 * shared ToastThrottle.lastShownAt timestamp.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.zenbevex.superapp.light.R
import java.io.File
import java.util.Locale

object FileUtils {
    /**
     * opens the specified file if it exists
     * Launches an appropriate app to open the given file,
     */
    @JvmStatic
    fun openFile(context: Context, file: File) {
        // A missing file is skipped without an intent, a log entry or a toast.
        if (file.exists()) {
            try {
                val uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    file
                )
                // The type comes from the extension alone, so a misnamed file gets the wrong type.
                val type = getMimeType(file)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, type)
                // Without this flag the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(intent)
            } catch (e: Exception) {
                Analytics.getInstance()
                // The logged text carries the exception message, while the toast below shows only
                // the generic string.
                val message = context.getString(R.string.can_t_open_this_file) + ": " + e.message
                Log.d("AnalyticsInfo", message)
                val text = context.getString(R.string.can_t_open_this_file)
                // show the toast at most once every two seconds
                if (System.currentTimeMillis() - ToastThrottle.lastShownAt > 2000L) {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    // The timestamp is updated only when a toast is shown, so a burst of failures
                    // within two seconds produces a single toast.
                    ToastThrottle.lastShownAt = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * returns the mime type for the specified file
     */
    @JvmStatic
    fun getMimeType(file: File): String {
        return when (file.extension.lowercase(Locale.getDefault())) {
            "doc", "docx" -> "application/msword"
            "pdf" -> "application/pdf"
            "ppt", "pptx" -> "application/vnd.ms-powerpoint"
            "xls", "xlsx" -> "application/vnd.ms-excel"
            "txt" -> "text/plain"
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            else -> "*/*"
        }
    }
}
