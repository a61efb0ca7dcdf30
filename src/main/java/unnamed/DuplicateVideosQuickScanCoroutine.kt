/*
 * Loads the video paths through the repository and splits them into chunks of ten. It launches one
 * VideoWritableCheckCoroutine per chunk in the given scope, and all of them share one result
 * holder, one collector and one set of decode options. Every chunk job is joined before
 * CheckedJobCoroutine is launched, so that job always starts after the whole scan has finished.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class DuplicateVideosQuickScanCoroutine(
    private val repository: LoadVideosPathsUseCase,
    private val appContext: Context,
    private val fileChecker: BitmapLoader,
    private val resultCollector: ResultCollector,
    private val jobHandle: CheckJobSource
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val resultHolder = SharedResultHolder()
        val contentResolver: ContentResolver = appContext.contentResolver
        val bulletproofFuture = repository.loadPaths(contentResolver, scope, LoadVideosCallback(1))

        val filePaths = bulletproofFuture
        val options = BitmapFactory.Options()
        options.inSampleSize = 32
        // Example: 25 paths give chunks of 10, 10 and 5, so three jobs run concurrently; an empty
        // path list launches no scan jobs, and the checked job still runs.
        val chunks = filePaths.chunked(10)
        val list = CopyOnWriteArrayList<Job>()

        for (chunk in chunks) {
            val job = scope.launch {
                VideoWritableCheckCoroutine(
                    paths = chunk,
                    fileChecker = fileChecker,
                    decodeOptions = options,
                    appContext = appContext,
                    resultHolder = resultHolder,
                    resultCollector = resultCollector
                ).invoke(this)
            }
            list.add(job)
        }

        for (scanJob in list) {
            scanJob.join()
        }

        // This join makes invoke return only after the checked job has finished.
        val checkedJob = scope.launch {
            CheckedJobCoroutine(jobHandle).invoke()
        }
        checkedJob.join()
    }
}
