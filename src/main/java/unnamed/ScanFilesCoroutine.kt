/*
 * Scans the device's videos. It loads paths from the session repository, adds them in parallel
 * batches, then checks for duplicates and marks every duplicate found as selected.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class ScanFilesCoroutine(
    private val viewModel: DuplicateVideosViewModel,
    private val context: Context
) {

    suspend fun run() = coroutineScope {
        val contentResolver = context.contentResolver
        val paths = viewModel.sessionRepository.loadVideos(contentResolver, this) {}

        Log.d("DuplicateVideosFinder", "started")

        val options = BitmapFactory.Options().apply { inSampleSize = 32 }
        // For example, 25 paths give chunks of 10, 10 and 5, so three add jobs run.
        val chunks = paths.chunked(10)

        val jobs = chunks.map { chunk ->
            launch {
                AddChunkCoroutine(chunk, viewModel, options, context).run()
            }
        }

        // Every add job must finish before the check starts; otherwise it would see a partly
        // filled store.
        jobs.joinAll()

        val checkJob = launch {
            CheckDuplicatesCoroutine(viewModel).run()
        }

        checkJob.join()

        // The safe call skips null entries.
        viewModel.store.state.duplicateGroups.flatMap { it.duplicates }.forEach { it?.isSelected = true }
        Log.d("DuplicateVideosFinder", "finished")
    }
}
