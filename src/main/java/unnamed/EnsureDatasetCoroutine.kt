package unnamed

import android.content.Context
import kotlinx.coroutines.coroutineScope

/**
 * Ensures the dataset for the given context inside a coroutine scope.
 */
public suspend fun ensureDataset(source: PhotoDatasetSource, context: Context) {
    // Returns only after the block and any children it launches finish.
    coroutineScope(DatasetLoadBlock(source, context))
}
