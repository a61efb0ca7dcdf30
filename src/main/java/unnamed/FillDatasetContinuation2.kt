/*
 * Scans the device's photos for duplicates in parallel batches on the IO dispatcher, then
 * publishes the grouped result to UI state on the main thread. The cleanup-running flag is cleared
 * before the scan and set again only after the items are published. Each batch skips files that
 * are not writable, loads a cache entry per path and hands it to processEntry. Stats are flushed
 * only after every batch has joined.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

suspend fun DuplicatePhotosViewModel.fillDataset(context: Context) {
    withContext(Dispatchers.Main) { cleanupRunningMutable.value = false }
    withContext(Dispatchers.IO) {
        val photos = repository.queryPhotos(context.contentResolver,
            this, NoOpUnitAction())
        // A sample size of 32 decodes at 1/32 of the width and height, so 1/1024 of the pixels.
        val options = BitmapFactory.Options().apply { inSampleSize = 32 }
        // For example, 120 paths become batches of 50, 50 and 20, each in its own child coroutine;
        // joinAll waits for all of them.
        photos.chunked(50).map { batch ->
            launch { scanWritableBatch(batch, options, context) }
        }.joinAll()
        // This runs only after all batches finish, so the flushed stats cover the whole scan.
        launch { statsCollector.flushStats() }.join()
    }
    withContext(Dispatchers.Main) {
        itemsMutable.value = cleaner.state.result.groups.toList()
        cleanupRunningMutable.value = true
    }
}

private suspend fun DuplicatePhotosViewModel.scanWritableBatch(
    batch: List<String>,
    options: BitmapFactory.Options,
    context: Context,
) {
    batch.forEach { path ->
        if (!File(path).canWrite()) return@forEach
        // A null cache entry skips the path without processing it.
        val sig = withContext(Dispatchers.IO) { loadCacheEntry(path, settings) } ?: return@forEach
        DuplicatePhotosViewModel.processEntry(sig, events, scanner)
    }
}
