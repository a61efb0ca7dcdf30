/*
 * Fetches media paths from the repository, loads their cache entries in concurrent batches, and
 * then returns a copy of the storage manager's files.
 */
package com.zenbevex.superapp.light.presentation.fragments.screenshots

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import unnamed.CacheEntry
import unnamed.MediaQuery
import unnamed.StorageScanViewModel

class LoadDatasetCoroutine(private val viewModel: StorageScanViewModel, private val context: Context) {
    suspend operator fun invoke() = coroutineScope {
        val paths = viewModel.repository.fetch(context.contentResolver, this, MediaQuery(0))
        val decodeOptions = BitmapFactory.Options().apply { inSampleSize = 32 }
        // Each batch of ten becomes a child coroutine, so 25 paths give batches of 10, 10 and 5;
        // awaitAll waits for every batch before the snapshot, and a failing batch cancels the
        // rest.
        paths.chunked(10).map { chunkPaths: List<String> ->
            async { LoadBitmapInfoCoroutine(chunkPaths, viewModel, decodeOptions, context).invoke() }
        }.awaitAll()
        // A fresh ArrayList lets the caller remove trusted entries from the result.
        ArrayList<CacheEntry>(viewModel.storageManager.files())
    }
}
