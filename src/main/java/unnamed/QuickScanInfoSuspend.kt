/*
 * Queries media paths from the repository, then launches one coroutine in the given scope for each
 * batch of ten paths, each running scanFileChunk. All batches share one Mutex and bitmap options
 * that subsample by 32.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

suspend fun quickScanInfoSuspend(
    scope: CoroutineScope,
    context: Context,
    filter: PathFilter,
    repository: AppRepository,
    holder: CoroutineContextHolder
) {
    val mutex = Mutex()
    val contentResolver = context.contentResolver
    val collector = ResultCollector()
    val mediaPathList = repository.queryPaths(contentResolver, scope, collector)
    val options = BitmapFactory.Options().apply {
        inSampleSize = 32
    }
    // The function returns once the jobs are launched, not when they finish.
    mediaPathList.chunked(10).map { batch ->
        scope.launch {
            scanFileChunk(batch, filter, options, context, mutex, holder)
        }
    }
}
