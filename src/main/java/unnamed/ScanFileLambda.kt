/*
 * Goes through the paths one after another, loading media info on the IO dispatcher for each
 * writable file. Any non-null result is added through StorageScanViewModel.addFileLocked, using
 * the shared mutex.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

suspend fun scanFileChunk(
    paths: List<String>,
    filter: PathFilter,
    options: BitmapFactory.Options,
    context: Context,
    mutex: Mutex,
    holder: CoroutineContextHolder
) {
    paths.forEach { p ->
        val file = File(p)
        // Files that cannot be written, including missing ones, are skipped without calling
        // loadMediaInfo.
        val result = if (file.canWrite()) {
            context.contentResolver
            withContext(Dispatchers.IO) {
                loadMediaInfo(
                    p,
                    filter
                )
            }
        } else {
            null
        }
        if (result != null) {
            StorageScanViewModel.addFileLocked(result, mutex, holder)
        }
    }
}
