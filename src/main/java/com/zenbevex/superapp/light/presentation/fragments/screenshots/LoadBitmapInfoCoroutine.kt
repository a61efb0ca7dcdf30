/*
 * Loads cache entries for one batch of paths and adds each entry it finds to the view model.
 */
package com.zenbevex.superapp.light.presentation.fragments.screenshots

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.StorageScanViewModel
import unnamed.loadCacheEntry

class LoadBitmapInfoCoroutine(private val paths: List<String>, private val viewModel: StorageScanViewModel, private val decodeOptions: BitmapFactory.Options, private val context: Context) {
    suspend operator fun invoke() {
        paths.forEach {
            val file = File(it)

            // A path whose file cannot be written, including one that no longer exists, is
            // skipped.
            if (file.canWrite()) {
                // The lookup runs on the IO dispatcher, and a null result adds nothing.
                withContext(Dispatchers.IO) { loadCacheEntry(it, viewModel.fileSource) }?.let {
                    viewModel.addFile(it)
                }
            }
        }
    }
}
