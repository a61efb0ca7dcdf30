/*
 * Loads each path in one chunk through the view model's file repository and passes every VideoItem
 * it gets to addVideo, together with the view model's refresh signal and store.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File

class AddChunkCoroutine(
    private val chunk: List<String>,
    private val viewModel: DuplicateVideosViewModel,
    private val options: BitmapFactory.Options,
    private val context: Context
) {

    suspend fun run() {
        Log.d("DuplicateVideosFinder", "task add started")

        for (path in chunk) {
            val file = File(path)
            // Paths the app cannot write to are skipped.
            if (file.canWrite()) {
                val contentResolver = context.contentResolver
                // A result that is not a VideoItem becomes null and adds nothing.
                val item = viewModel.fileRepository.loadBitmap(path) as? VideoItem
                if (item != null) {
                    DuplicateVideosViewModel.addVideo(item, viewModel.refreshSignal, viewModel.store)
                }
            }
        }

        Log.d("DuplicateVideosFinder", "task add finished")
    }
}
