/*
 * Walks its paths one at a time and loads a bitmap through fileChecker only for files that can be
 * written. Each non-null bitmap goes to DuplicateVideosViewModel.collectVideo together with the
 * shared holder and collector. Paths that cannot be written, or that load as null, are skipped
 * without any error.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import java.io.File

class VideoWritableCheckCoroutine(
    private val paths: List<String>,
    private val fileChecker: BitmapLoader,
    private val decodeOptions: BitmapFactory.Options,
    private val appContext: Context,
    private val resultHolder: ResultHolder,
    private val resultCollector: ResultCollector
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (path in paths) {
            val file = File(path)
            if (file.canWrite()) {
                val thumbBitmap = appContext.contentResolver
                val frame = fileChecker.loadBitmap(path)
                // A null bitmap skips the path, so nothing is collected for it.
                if (frame != null) {
                    DuplicateVideosViewModel.collectVideo(frame, resultHolder, resultCollector)
                }
            }
        }
    }
}
